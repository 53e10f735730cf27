/*
 * Draws a top banner for a gift event: sender and receiver avatars, the gift icon and one line of
 * coloured text. The manager creates it, calls setNotifyData and adds it to a window. The first
 * measure pass after that slides the content in from the right, and dismiss slides it out to the
 * left before removing the view from its window. The ViewActions.Listener hooks let an outside
 * dismiss request remove it with no animation.
 */
package com.telvavan.renvalor.main.view.golbal.notify;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.net.AppConfig;
import app.social.GiftInfoManager;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.lantaren.view.MarqueeTextView;

import app.event.GlobalNotifyEvent;

import widget.ViewActions;

public class HighGlobalNotifyView extends FrameLayout implements ViewActions.Listener {

    public static final long DISPLAY_DURATION = 3000;
    /**
     * Length in ms of both the slide-in and the slide-out. It is also the delay before an animated
     * dismiss removes the view, so removal lands as the exit animation ends.
     */
    public static final long ANIMATION_DURATION = 500;

    @BindView(R.id.iv_gift_pic)
    public ImageView           ivGiftPic;
    @BindView(R.id.iv_sender_pic)
    public NiceImageView       ivSenderPic;
    @BindView(R.id.iv_receiver_pic)
    public NiceImageView       ivReceiverPic;
    @BindView(R.id.tv_global_desc)
    public MarqueeTextView    tvGlobalDesc;
    @BindView(R.id.ll_global_notify)
    public RelativeLayout      llGlobalNotify;
    @BindView(R.id.fl_container)
    public FrameLayout         flContainer;

    /**
     * Guards the entry slide, since onMeasure can run many times while the banner is attached.
     */
    private boolean enterAnimationStarted;

    public HighGlobalNotifyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates the layout with attachToRoot false, binds the fields against the inflated tree and
     * adds that tree as the only child, so every bound field is set once construction returns.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_global_notify_high, this, false);
        ButterKnife.bind(this, view);
        this.addView(view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Slides the container from just off the right edge (translationX equals the measured
        // width) to 5 dp left of its resting spot. The overshoot makes it swing past and settle.
        // The slide runs only on the first measure pass.
        if (enterAnimationStarted) {
            return;
        }
        enterAnimationStarted = true;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flContainer, "translationX", getMeasuredWidth(), -ScreenUtils.dpToPx(5.0F));
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.setDuration(ANIMATION_DURATION);
        objectAnimator.start();
    }

    /**
     * Does nothing once the view is detached. With immediately true it removes the view
     * synchronously. Otherwise it disables clicks on the content, runs a 500 ms slide and removes
     * the view after the same delay.
     */
    public void dismiss(boolean immediately) {
        if (!isAttachedToWindow()) {
            return;
        }
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (immediately) {
            if (HighGlobalNotifyView.this.isAttachedToWindow()) {
                windowManager.removeViewImmediate(HighGlobalNotifyView.this);
            }
            return;
        }
        flContainer.setClickable(false);
        // Example: with a 1080 px wide banner and 5 dp coming to 15 px, the content moves from -15
        // px to -1080 px. The anticipate-overshoot curve first pulls it back slightly to the right
        // before it leaves to the left.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flContainer, "translationX", -ScreenUtils.dpToPx(5.0F), -getMeasuredWidth());
        objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        objectAnimator.setDuration(ANIMATION_DURATION);
        objectAnimator.start();
        // The Handler uses the calling thread's looper. The attached check skips removal if
        // something else took the view off during the animation, such as an immediate dismiss or
        // the manager's destroy handling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (HighGlobalNotifyView.this.isAttachedToWindow()) {
                    windowManager.removeViewImmediate(HighGlobalNotifyView.this);
                }
            }
        }, ANIMATION_DURATION);
    }

    /**
     * Returns false without touching any view when the event id matches no gift, and the manager
     * then skips the event. Otherwise it builds sender + send text + receiver + gift label, puts
     * both nicknames in the main colour and the rest in white, and loads the three images.
     */
    public boolean setNotifyData(GlobalNotifyEvent eventInfo) {
        GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(eventInfo.id);
        if (giftInfo == null) {
            return false;
        }
        String nickName = eventInfo.sender.getNickName();
        String send = AppUtils.getString2(R.string.text_annoucement_send);
        String receiverNickName = eventInfo.receiver.getNickName();
        String gift = giftInfo.getGiftName() + "x" + eventInfo.count;
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                nickName + send + receiverNickName + gift);
        // Each span starts where the previous one ended. With nicknames "Ann" (3 chars) and "Bo"
        // (2) and a 4-char send text, the ranges are [0,3), [3,7), [7,9) and then [9, 9 + gift
        // label length).
        ssb.setSpan(
                new ForegroundColorSpan(AppUtils.getColor2(R.color.c_bt_main_color)),
                0, nickName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.c_ffffff)),
                nickName.length(), nickName.length() + send.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.setSpan(
                new ForegroundColorSpan(AppUtils.getColor2(R.color.c_bt_main_color)),
                nickName.length() + send.length(),
                nickName.length() + send.length() + receiverNickName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.c_ffffff)),
                nickName.length() + send.length() + receiverNickName.length(),
                nickName.length() + send.length() + receiverNickName.length() + gift.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGlobalDesc.setText(ssb);
        ImageLoader2.loadImage(ivSenderPic, AppConfig.resolveImageUrl(eventInfo.sender.getHeadPic()));
        ImageLoader2.loadImage(ivReceiverPic, AppConfig.resolveImageUrl(eventInfo.receiver.getHeadPic()));
        ImageLoader2.loadImage(ivGiftPic, AppConfig.resolveImageUrl(giftInfo.getGiftIcon()));
        return true;
    }

    /**
     * Always reports itself active and ignores onCheck; only onDismiss acts, removing the banner
     * at once without the exit animation.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onCheck(View view, Boolean isChecked) {

    }

    @Override
    public void onDismiss(View view) {
        dismiss(true);
    }
}
