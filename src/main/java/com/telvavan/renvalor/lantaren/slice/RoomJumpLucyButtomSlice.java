/*
 * Shows a lucky-draw entry button as a Lottie animation in the room, and opens the draw panel when
 * it is tapped. Its visibility follows LuckDrawVisibilityEvent posts. A LuckDrawFinishedEvent
 * finishes the host activity and stops the animation. onPause records whether the animation was
 * running and pauses it; onResume resumes it only in that case and then clears the record, so the
 * two calls are expected as a pair.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.view.View;

import app.social.RoomController;
import app.util.ClickType;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomLuckDrawPannelActivity;

import app.event.LuckDrawFinishedEvent;
import app.event.LuckDrawVisibilityEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomJumpLucyButtomSlice extends BasePage
        implements Consumer<View> {

    @BindView(R.id.iv_jump_lucy_buttom)
    public LottieAnimationView ivJumpLucyButtom;

    /**
     * True only between an onPause that found the animation running and the onResume that follows
     * it.
     */
    private boolean pausedWhileAnimating;

    @Override
    public int getLayoutId() {
        return R.layout.slice_jump_lucy_buttom;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckDrawVisibilityEvent event) {
        if (event.visible) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public boolean isAnimationEnabled() {
        // Enabled only when DEFAULT is not blocked, a current room exists and that room's voice
        // lucky-draw switch equals 1. Any other switch value disables it.
        return !ClickType.DEFAULT.isBlocked()
                && RoomController.getInstance().getCurrentRoom() != null
                && RoomController.getInstance().getCurrentRoom().getVoiceLuckDrawSwitch() == 1;
    }

    @Override
    public void initData() {
        registerEventBus();
        ViewClickUtils.setThrottledClick(ivJumpLucyButtom, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckDrawFinishedEvent event) {
        getActivity().finish();
        // The view may already be unbound here, hence the null check.
        if (ivJumpLucyButtom != null) {
            ivJumpLucyButtom.cancelAnimation();
        }
    }

    @Override
    public void accept(View v) throws Exception {
        RoomLuckDrawPannelActivity.start(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ivJumpLucyButtom != null) {
            pausedWhileAnimating = ivJumpLucyButtom.isAnimating();
            ivJumpLucyButtom.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ivJumpLucyButtom != null && pausedWhileAnimating) {
            ivJumpLucyButtom.resumeAnimation();
        }
        // Cleared on every resume, so a later resume without an earlier pause never restarts the
        // animation.
        pausedWhileAnimating = false;
    }
}
