/*
 * Shows a short-lived banner with a user's avatar and nickname when a red-packet message is
 * posted, and takes the viewer to that message's room on tap. Any caller uses postJump, which
 * posts a SkyJumpEvent on the default EventBus. onEvent receives it on the main thread, stores the
 * message in jumpInfo, fills the views and calls show, which slides the banner in and starts the
 * auto-hide timer. A tap hides the banner and routes using the room id held in jumpInfo, so
 * onEvent must have run before a click is handled.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import app.listener.OnViewClickListener;
import app.net.AppConfig;
import app.page.BasePage;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ShapeBuilder;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import im.message2.RedPacketMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomSkyJumpSlice extends BasePage<RoomActivity> implements OnViewClickListener<View> {


    @BindView(R.id.id_v_mask)
    public View               idVMask;
    @BindView(R.id.iv_pic)
    public ImageView          ivPic;
    @BindView(R.id.tv_name)
    public FontTextView       tvName;
    public RedPacketMessage jumpInfo;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_sky_jump_show;
    }

    @Override
    public void initData() {
        // Registration comes first so SkyJumpEvent posts reach onEvent; the whole root view is the
        // tap target.
        registerEventBus();
        ViewClickUtils.setThrottledClick(rootView, this);

        // Builds the mask background as a bottom-to-top gradient from the first listed color to
        // transparent, with radius 8 on the top-left and top-right corners only.
        ShapeBuilder builder = ShapeBuilder.create(getActivity());
        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.c_80000000);
        colors.add(R.color.c_transparent);
        builder.setGradient(GradientDrawable.Orientation.BOTTOM_TOP,colors);
        builder.setTopLeftRadius(8).setTopRightRadius(8);
        builder.build(idVMask);
    }

    /**
     * Milliseconds the banner stays up after each show, so 6 seconds.
     */
    public static final int HIDE_DELAY = 6000;
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Every message on this handler hides the banner; returning false lets the Handler's
            // own handleMessage run as well.
            hide();
            return false;
        }
    });

    private void scheduleHide() {
        // Clearing pending messages first means a second show within 6 s restarts the countdown
        // instead of being cut short by the earlier message.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, HIDE_DELAY);
    }
    private void slideIn() {
        // slide in from the left edge
        int startX = rootView.getWidth();
        // Moves from minus the view width to 0 over 500 ms; with a 1080 px wide root it starts at
        // -1080, fully outside the left edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "translationX", -startX, 0);
        animator.setDuration(500);
        animator.start();
    }

    public static void postJump(RedPacketMessage info){
        EventBus.getDefault().post(new SkyJumpEvent(info));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkyJumpEvent info) {
        // Stored before show so that onClick later has the room id.
        this.jumpInfo = info.info;
        ImageLoader2.loadWithPlaceholder(ivPic, AppConfig.resolveImageUrl(jumpInfo.userInfo.getHeadPic()), R.mipmap.bg_skyjump_back_default);
        tvName.setText(jumpInfo.userInfo.getNickName());
        show();
    }
    @Override
    public void show() {
        super.show();
        slideIn();
        scheduleHide();
    }
    @Override
    public void onClick(View v) throws Exception {
        hide();
        // roomId is turned into a string by concatenation; the remaining arguments are passed as 0
        // and empty strings.
        RoomRouter.enterRoomByIdWithPassword(getActivity(),""+jumpInfo.roomId,0,"","");
    }
    
    /**
     * Carries the message through EventBus, which routes it to onEvent by this class.
     */
    public static class SkyJumpEvent {
        public RedPacketMessage info;
        public SkyJumpEvent(RedPacketMessage info) {
            this.info = info;
        }
    }
}
