/*
 * Shows a floating combo button and, when tapped, plays a hit scale and asks the presenter to send
 * again. The presenter reports back through the GiftSendView callbacks. showLoading reveals the
 * button with a 5000 ms countdown and a looping pulse, then posts ComboStateEvent(false).
 * hideLoading, a countdown timeout and showComboCount all go through showGiftError, which stops
 * the animation, hides the slice and posts ComboStateEvent(true). The hit and pulse animations
 * share rootView, and each clears the other before it starts.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.page.BasePage;
import app.util.AppUtils;
import app.util.ToastHelper;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.view.CircleProgressView;

import app.lantaren.contract.GiftSendContract;

import app.event.ComboStateEvent;

import app.lantaren.presenter.GiftSendPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物连击悬浮按钮切片。
 *
 * <p>显示时启动倒计时和轻微脉冲动画，点击后播放命中动画并发送连击请求；
 * 倒计时结束或请求结束后自动隐藏。</p>
 */
public class RoomComboSlice extends BasePage<RoomActivity> implements GiftSendContract.GiftSendView {

    @BindView(R.id.slice_room_combo)
    public View rootView;
    @BindView(R.id.id_cpv_combo)
    public CircleProgressView cpvCombo;
    @BindView(R.id.id_iv_combo)
    public ImageView ivCombo;

    public GiftSendContract.GiftSendCallback presenter;

    /**
     * Bound to the looper of the thread that creates the slice. Its only job is to delay the
     * switch from the hit animation to the pulse.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_combo;
    }

    @Override
    public void initData() {
        // A tap plays the hit animation first and then asks the presenter to send. The presenter
        // field is assigned below, and initData runs before any tap can be handled.
        cpvCombo.setOnClickListener(v -> {
            animateComboHit();
            presenter.onGiftSent();
        });

        // When the countdown runs out, the button hides through the same path as a failed or
        // finished request.
        cpvCombo.setCountdownListener(this::showGiftError);

        // The injector is given this slice as the view, so results come back through the
        // GiftSendView methods below.
        presenter = (GiftSendContract.GiftSendCallback) getActivity().getOrCreateInjector(GiftSendPresenter.class, this);
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    private void animateComboHit() {
        // 点击连击按钮时播放命中缩放，视觉上对应一次礼物连击请求。
        if (rootView == null) return;

        rootView.clearAnimation();

        // Starts at 130% and shrinks back to normal size around the view centre over 300 ms. The
        // pulse is posted after the same 300 ms so it begins as the hit ends.
        ScaleAnimation hit = new ScaleAnimation(
                1.3f, 1f,
                1.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        hit.setDuration(300);
        rootView.startAnimation(hit);

        handler.postDelayed(this::startPulseAnimation, 300);
    }

    private void startPulseAnimation() {
        // 按钮显示后保持轻微呼吸效果，提醒用户连击窗口仍可继续点击。
        if (rootView == null) return;

        rootView.clearAnimation();

        // Grows to 110% over 750 ms. With REVERSE and INFINITE it shrinks back and loops until
        // clearAnimation is called, either by the next hit or by showGiftError.
        ScaleAnimation pulse = new ScaleAnimation(
                1f, 1.10f,
                1f, 1.10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        pulse.setDuration(750);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);

        rootView.startAnimation(pulse);
    }

    @Override
    public void showLoading() {
        // The countdown length is set before the slice is shown. The paired events, false here and
        // true in showGiftError, let subscribers track whether the button is up.
        cpvCombo.setDuration(5000);
        show();
        startPulseAnimation();

        EventBus.getDefault().post(new ComboStateEvent(false));
    }

    @Override
    public void hideLoading() {
        showGiftError();
    }

    @Override
    public void showComboCount(int count, int userLevel) {
        // The button is hidden before any message, whatever the value. Example: 60003 with
        // userLevel 1 opens the recharge dialog, 60003 with any other level gives the
        // package-limit toast, and an unmatched value goes to showRequestError.
        showGiftError();

        // 按错误码给出对应提示，其余错误码走通用错误提示。
        switch (count) {
            case 40015:
                ToastHelper.showShortResource(R.string.text_user_not_in_room);
                break;
            case 60003:
                if (userLevel == 1) {
                    AppUtils.showRechargeDialog(getActivity());
                } else {
                    ToastHelper.showShortResource(R.string.text_package_limit);
                }
                break;
            default:
                AppUtils.showRequestError(count);
                break;
        }
    }

    @Override
    public void showGiftError() {
        // 连击失败、超时或请求完成后隐藏按钮，避免残留过期连击入口。
        rootView.clearAnimation();
        hide();
        EventBus.getDefault().post(new ComboStateEvent(true));
    }
}
