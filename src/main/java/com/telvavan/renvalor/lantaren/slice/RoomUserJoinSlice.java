/*
 * Shows a banner for each user who enters the room, one at a time. BanMessage events arrive on the
 * main thread, and the entering user's own event is skipped while the rest go into pendingJoins.
 * showNextJoin takes the oldest entry, fills the banner and slides it in over 500 ms. It then
 * fades the banner over 3000 ms, hides it and calls itself again through advanceQueue. The
 * animating flag stops a second entry from starting while one is on screen, and initData must run
 * before any event because it creates the queue and registers for events.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.page.BasePage;
import app.session.UserSession;
import app.social.FriendManager;
import app.textspan.RoundBackgroundSpan;
import app.textspan.StyledTextBuilder;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import im.message2.BanMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * 房间用户进入提示的页面，进入消息排队逐条显示
 */
public class RoomUserJoinSlice extends BasePage<RoomActivity> {

    @BindView(R.id.id_tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.id_tv_your_cp)
    public TextView tvYourCP;
    @BindView(R.id.tv_notyfy_content)
    public TextView tvNotyfyContent;
    @BindView(R.id.id_ll_user_join)
    public LinearLayout llUserJoin;

    /**
     * Waiting entries, oldest first; null until initData runs.
     */
    public List<BanMessage> pendingJoins;
    /**
     * True from the moment an entry is taken until its fade-out finishes.
     */
    public boolean animating = false;
    public Handler handler = new Handler();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BanMessage banMessage) {
        // Drops the user's own entry. Others are queued and shown at once only if no banner is
        // animating.
        if (banMessage.userId == UserSession.getInstance().getUser().userId) {
            return;
        }
        pendingJoins.add(banMessage);
        showNextJoin();
    }

    /**
     * 设置view动画
     */
    private void showNextJoin() {
        if (animating || pendingJoins.size() <= 0) {
            return;
        }
        animating = true;

        BanMessage currentJoin = pendingJoins.remove(0);
        UserInfo userInfo = currentJoin.userInfo;
        // The "your CP" tag shows only when the entering user is in the friend list.
        if (FriendManager.getInstance().hasFriend(userInfo.getUserId())) {
            tvYourCP.setVisibility(View.VISIBLE);
        } else {
            tvYourCP.setVisibility(View.GONE);
        }
        int jointType = currentJoin.jt;

        // A jt of 0 or below shows the plain "come" text, and 1, 2 and 3 each build their own
        // text. Above 3 no case matches, and both text views keep the previous entry's text.
        if (jointType <= 0) {
            tvUserName.setText(userInfo.getNickName());
            tvNotyfyContent.setText(R.string.text_come);
        } else {
            String name= currentJoin.extraName;
            switch (jointType) {
                case 1:
                    tvUserName.setText(currentJoin.userInfo.getNickName());
                    tvNotyfyContent.setText("踩着" + name + "进来了");

                    // The text is read back as a plain String and rebuilt so that the span can be
                    // laid over the name.
                    String noti = tvNotyfyContent.getText().toString();

                    RoundBackgroundSpan.Builder builder = new RoundBackgroundSpan.Builder(tvNotyfyContent.getContext());
                    builder.setTextColorRes(R.color.c_ffffff);
                    builder.setTextSizeRatio(tvNotyfyContent, 1.0f);
                    builder.setMarginLeft(1.0f).setMarginRight(1.0f);
                    // The offset passed equals the length of the fixed prefix before name: 踩着 is
                    // two characters, so name starts at index 2. In the next case 被 is one
                    // character, so the offset there is 1.
                    RoundBackgroundSpan span = builder.buildAt(2, name);

                    StyledTextBuilder textBuilder = StyledTextBuilder.create();
                    textBuilder.appendText(noti);
                    textBuilder.addSpan(span);
                    textBuilder.applyTo(tvNotyfyContent);
                    break;
                case 2:
                    tvUserName.setText(currentJoin.userInfo.getNickName());
                    tvNotyfyContent.setText("被" + name + "邀请进来了");
                    String notifyText = tvNotyfyContent.getText().toString();

                    RoundBackgroundSpan.Builder builder2 = new RoundBackgroundSpan.Builder(tvNotyfyContent.getContext());
                    builder2.setTextColorRes(R.color.c_ffffff);
                    builder2.setTextSizeRatio(tvNotyfyContent, 1.0f);
                    builder2.setMarginLeft(1.0f).setMarginRight(1.0f);
                    RoundBackgroundSpan span2 = builder2.buildAt(1, name);

                    StyledTextBuilder textBuilder2 = StyledTextBuilder.create();
                    textBuilder2.appendText(notifyText);
                    textBuilder2.addSpan(span2);
                    textBuilder2.applyTo(tvNotyfyContent);
                    break;
                case 3:
                    // Here extraName is shown as the user name, not the nickname from userInfo.
                    tvUserName.setText(name);
                    tvNotyfyContent.setText(" 通过关注进来了");
                    break;
            }
        }

        llUserJoin.setVisibility(View.VISIBLE);

        // The banner starts one view width to the right of its place and slides into it over 500
        // ms.
        TranslateAnimation animation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        llUserJoin.startAnimation(animation);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // llUserJoin is nulled when the view binding is unbound, so a callback that fires
                // after leaving the room stops here.
                if (llUserJoin == null) {
                    return;
                }//防止退出房间后执行

                // The fade and the second delay are both 3000 ms, so each entry stays about 3.5 s
                // in all.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(3000);
                llUserJoin.startAnimation(alphaAnimation);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (llUserJoin == null) {
                            return;
                        }//防止退出房间后执行
                        llUserJoin.setVisibility(View.INVISIBLE);
                        // The flag must be cleared before advancing, or showNextJoin would return
                        // at its guard and the queue would stall.
                        animating = false;
                        advanceQueue(RoomUserJoinSlice.this);
                    }
                }, 3000);

            }
        }, 500);

    }

    private static void advanceQueue(RoomUserJoinSlice roomUserJoinSlice) {
        roomUserJoinSlice.showNextJoin();
    }

    @Override
    public void initData() {
        pendingJoins = new ArrayList<>();
        registerEventBus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_user_join;
    }

}
