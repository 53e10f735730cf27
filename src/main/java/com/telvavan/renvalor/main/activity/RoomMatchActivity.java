/*
 * Waiting screen for a random room match. It reads the room tag, title and picture URL from the
 * intent, then plays a looping match animation, a per-type animation or picture, and a looping
 * sound. It tells the presenter a match was entered, using the start timestamp as the request tag.
 * The answer arrives as a RoomMatchEvent on the main thread. Only events whose requestTag equals
 * that timestamp are handled: success stops the sound and enters the room, while failure updates
 * the text. Cancel and hardware back call presenter.refresh and close; onDestroy releases the
 * player.
 */
package com.telvavan.renvalor.main.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.net.AppConfig;
import app.presenter.userlist.FollowPresenter;
import app.room.contract.RoomSessionContract;
import app.social.AnalyticsTracker;

import app.util.DelayHelper;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.SvgaUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;

import app.event.RoomMatchEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 大厅房间匹配页面
public class RoomMatchActivity extends BaseActivity implements Consumer<View>, RoomSessionContract.View2 {

    public static final String roomTagKey = "DATA_ROOM_TAG";
    public static final String roomTitleKey = "DATA_ROOM_TITLE";
    public static final String picUrlKey = "DATA_PIC_URL";
    @BindView(R.id.iv_svga)
    public SVGAImageView ivSvga;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.iv_pic)
    public SVGAImageView ivPic;
    /**
     * startTime doubles as the match request id. It is passed to notifyEntered and compared, as a
     * decimal string, with each event's requestTag.
     */
    public long startTime;
    public String roomTag;
    public String picUrl;
    public RoomSessionContract.Presenter presenter;
    /**
     * 播放匹配中音频
     */
    public MediaPlayer player;

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Returning here leaves presenter and player unset. onDestroy's release step tolerates the
        // null player.
        if (getIntent() == null) {
            ToastHelper.showShort("请传递要匹配的房间类型");
            return;
        }
        startTime = System.currentTimeMillis();
        presenter = new FollowPresenter(this);
        roomTag = getIntent().getStringExtra(roomTagKey);
        picUrl = getIntent().getStringExtra(picUrlKey);
        SvgaUtils.playAsset(ivSvga, "room_random_match.svga");

        // Room types without their own animation fall back to the picture URL
        String svgaPath = null;
        // Integer.valueOf throws on a null or non-numeric tag. Tags 1, 2, 3, 4, 6, 7 and 9 have
        // their own animation. Any other, for example 5 or 8, leaves svgaPath null, so the picture
        // URL is loaded into ivPic instead.
        switch (Integer.valueOf(roomTag)) {
            case 1:
                svgaPath = "room_match/1_1v1.svga";
                break;
            case 2:
                svgaPath = "room_match/2_font_chat.svga";
                break;
            case 3:
                svgaPath = "room_match/3_cp.svga";
                break;
            case 4:
                svgaPath = "room_match/4_chat.svga";
                break;
            case 6:
                svgaPath = "room_match/6_fm.svga";
                break;
            case 7:
                svgaPath = "room_match/7_game.svga";
                break;
            case 9:
                svgaPath = "room_match/9_music.svga";
                break;
        }
        if (TextUtils.isEmpty(svgaPath)) {
            ImageLoader2.loadUrl(ivPic, AppConfig.resolveImageUrl(picUrl));
        } else {
            SvgaUtils.playAsset(ivPic, svgaPath);
        }
        tvTitle.setText(getIntent().getStringExtra(roomTitleKey));
        presenter.notifyEntered(roomTag, startTime);
        // MediaPlayer.create prepares the raw resource. Looping keeps the sound going until
        // showNoticeView releases it on success or on destroy.
        player = MediaPlayer.create(this, R.raw.room_match);
        player.setLooping(true);
        player.start();
        ViewClickUtils.setThrottledClick(tvCancel, this);
    }

    @Override
    public void accept(View view) throws Exception {
        if (view.getId() == R.id.tv_cancel) {
            // The presenter is told before the screen closes; onKeyDown runs the same pair of
            // calls for the hardware back key.
            presenter.refresh();
            onBackPressed();
            AnalyticsTracker.getInstance().trackEvent("home_random_cancel");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_match;
    }

    @Override
    public void onBackPressed() {
        // Closes through supportFinishAfterTransition so any exit transition plays. It does not
        // notify the presenter itself; that is left to the cancel and back-key paths.
        supportFinishAfterTransition();
    }

    /**
     * Releases and nulls the player, so a second call, for example on success and then again in
     * onDestroy, does nothing.
     */
    private void showNoticeView() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showNoticeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMatchEvent event) {
        // Events from other match requests, or with a null tag, are ignored. For example,
        // startTime 12345 only matches requestTag "12345".
        if (!String.valueOf(startTime).equals(event.requestTag)) {
            return;
        }
        if (event.success) {
            // 匹配成功
            showNoticeView();
            DelayHelper.getInstance().delay(500L); // 延迟500ms
            // Enters the matched room with the event's id, type and request tag; the screen itself
            // is not finished here.
            RoomRouter.enterRoom(this, event.roomId, event.roomType, "", event.requestTag, true);
        } else {
            // On failure the screen stays open with the sound still playing, so the user can
            // cancel.
            tvDesc.setText("暂时没有空房间，去创建一个？");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super.onKeyDown's default handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.refresh();
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * All three View2 callbacks are empty; this screen reacts to the match only through the
     * event-bus handler above.
     */
    @Override
    public void onMatchStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onEndWithReason(int reason) {

    }
}
