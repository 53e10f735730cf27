/*
 * Shows the room's id, its popularity and the music player strip, and routes taps on the rules,
 * fire, invite and music rows through one throttled click handler. Room data is read from
 * RoomController on setup and again on each RoomInfoRefreshEvent. Music state comes first from
 * RoomMusicManager in initData, then from MusicStateEvent, while taps mostly post EventBus events
 * rather than acting directly. initData must run first, since it registers the subscribers and
 * builds the fire popup that onClick uses.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.social.AnalyticsTracker;
import app.social.RoomController;
import app.social.RoomMusicManager;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.SvgaUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.dialog.RulesDialog;

import app.event.MusicStartEvent;
import app.event.MusicStopEvent;
import app.event.PlayListChangeEvent;
import app.event.RoomInfoRefreshEvent;
import app.event.RoomInviteEvent;

import widget.ViewPopup;

import app.event.MusicStateEvent;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomInfoExtraSlice extends BasePage<RoomActivity> implements OnViewClickListener<View> {
    @BindView(R.id.id_tv_id)
    public TextView tvId;
    @BindView(R.id.id_tv_popularity)
    public TextView tvPopularity;
    @BindView(R.id.id_ll_rules)
    public LinearLayout llRules;
    @BindView(R.id.id_ll_fire)
    public LinearLayout llFire;
    @BindView(R.id.ll_room_invite)
    public LinearLayout llRoomInvite;
    @BindView(R.id.ll_music_player)
    public LinearLayout llMusicPlayer;
    @BindView(R.id.tv_music_name)
    public TextView tvMusicName;
    @BindView(R.id.svga_music_player)
    public SVGAImageView svgaMusicPlayer;

    /**
     * Holds the last room read by refreshRoomInfo; it is null if no current room existed at that
     * time.
     */
    public RoomInfo roomInfo;
    /**
     * Created once in initData from pop_fire_intro and reused for every fire tap.
     */
    public ViewPopup firePopup;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_info_extra;
    }

    @Override
    public void initData() {
        // Registration comes first so refresh and music events reach this page from the start.
        registerEventBus();
        ViewClickUtils.setThrottledClick(llRules, this);
        ViewClickUtils.setThrottledClick(llFire, this);
        ViewClickUtils.setThrottledClick(llRoomInvite, this);
        ViewClickUtils.setThrottledClick(llMusicPlayer, this);
        firePopup = new ViewPopup(getActivity(), R.layout.pop_fire_intro);
        refreshRoomInfo();
        // The first state comes from the current song: if one exists the strip shows with its
        // label and animation, otherwise it is hidden and the animation stopped.
        if (RoomMusicManager.getInstance().getCurrentSong() != null) {
            llMusicPlayer.setVisibility(View.VISIBLE);
            tvMusicName.setText("音乐");
            SvgaUtils.playAsset(svgaMusicPlayer, "room/music_play.svga");
        } else {
            llMusicPlayer.setVisibility(View.GONE);
            svgaMusicPlayer.stopAnimation();
        }

    }

    /**
     * 刷新房间信息
     */
    private void refreshRoomInfo() {
        // Reads the current room each time; with no room nothing changes, and the previous texts
        // stay.
        roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo == null) return;
        // The owner's value is turned into a string and placed into the text_id_label format.
        tvId.setText(String.format(getActivity().getString(R.string.text_id_label), roomInfo.getOwner().getSurfing() + ""));
        //热度
        if (roomInfo.getRoomType() == 3
                || roomInfo.getRoomType() == 4
                || roomInfo.getRoomType() == 5) {
            // Only room types 3, 4 and 5 show a hot value. For other types the fire row is hidden,
            // and this method never makes it visible again.
            tvPopularity.setText(roomInfo.getHot() + "");
        } else
            llFire.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) throws Exception {
        // All four rows share this handler, so the view id picks the action.
        switch (v.getId()) {
            case R.id.id_ll_rules:
                // The room owner gets a PlayListChangeEvent; other users get the rules dialog,
                // shown only when a current room exists.
                if (getActivity().isCurrentUserRoomOwner()) {
                    EventBus.getDefault().post(new PlayListChangeEvent());
                } else {
                    RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
                    if (roomInfo != null) {
                        RulesDialog dialog = new RulesDialog(getActivity());
                        dialog.setRules(roomInfo.getRoomPlayDesc());
                        dialog.show();
                    }
                }
                break;
            case R.id.id_ll_fire:
                AnalyticsTracker.getInstance().trackEvent("room_hot_click");
                // The popup is placed at the fire row, 8dp across after conversion to pixels and
                // one row height down.
                firePopup.showAt(llFire, ScreenUtils.dpToPx(8.0F), llFire.getHeight());
                break;
            case R.id.ll_room_invite:
                AnalyticsTracker.getInstance().trackEvent("room_id_click");
                EventBus.getDefault().post(new RoomInviteEvent(0));
                break;
            case R.id.ll_music_player:
                // Only the room owner can toggle music; taps by other users do nothing.
                if (RoomController.getInstance().isRoomOwner()) {
                    // A label equal to text_bg_music, ignoring case, posts MusicStartEvent; any
                    // other label posts MusicStopEvent.
                    if (tvMusicName.getText().toString().equalsIgnoreCase(AppUtils.getString(R.string.text_bg_music))) {
                        EventBus.getDefault().post(new MusicStartEvent());
                    } else {
                        EventBus.getDefault().post(new MusicStopEvent());
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomInfoRefreshEvent event) {
        // Re-reads the room so the id and hot value follow server-side changes.
        refreshRoomInfo();
    }

    /**
     * Shared by initData's logic and the music events: it shows or hides the strip and starts or
     * stops its animation to match.
     */
    private void updateMusicPlayer(boolean playing) {
        if (playing) {
            llMusicPlayer.setVisibility(View.VISIBLE);
            SvgaUtils.playAsset(svgaMusicPlayer, "room/music_play.svga");
        } else {
            llMusicPlayer.setVisibility(View.GONE);
            svgaMusicPlayer.stopAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicStateEvent event) {
        Logger.d("RoomMusicManager_", "state:" + event.state);
        // Code 1002: states 0 and 1 hide the player, and state 2 resets the label and shows it,
        // while other states change nothing. Code 1001 is handled below, and other codes are
        // ignored.
        if (event.code == 1002) {
            switch (event.state) {
                case 0:
                case 1: {
                    updateMusicPlayer(false);
                    break;
                }
                case 2: {
                    tvMusicName.setText("音乐");
                    updateMusicPlayer(true);
                    break;
                }
            }
        } else if (event.code == 1001) {
            // Under code 1001, state 2 shows the song's name and any other state hides the player.
            if (event.state == 2) {
                // event.song is read only in this branch.
                tvMusicName.setText(event.song.getName());
                updateMusicPlayer(true);
            } else {
                updateMusicPlayer(false);
            }
        }
    }

}
