/*
 * Notification card drawn at the top of the screen. It inflates its layout into itself, slides in
 * from above on its first measure, and removes itself from its window either at once or after a
 * slide back up. Swiping the card removes it through the DismissCallback methods. The text,
 * picture and type setters fill the card before it is shown, and picUrl is kept for the manager's
 * tap handler.
 */
package com.telvavan.renvalor.chat.view.chatTip;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.net.AppConfig;

import app.util.ImageLoader2;

import app.widget.SwipeDismissListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class ChatTipView extends FrameLayout implements SwipeDismissListener.DismissCallback {

    public static final long DISPLAY_DURATION = 3000L;
    /**
     * Sets the length of both slide animations and the delay before removal after the slide-out.
     */
    public static final long ANIM_DURATION = 500L;
    @BindView(R.id.iv_pic)
    public NiceImageView ivPic;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.ll_call_back)
    public LinearLayout llCallBack;

    public int type;
    public String picUrl;
    /**
     * Guards the slide-in so later measure passes do not restart it.
     */
    private boolean slidIn;

    public ChatTipView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so ButterKnife can bind fields from it before it is added as
        // the single child.
        View topView = mInflater.inflate(R.layout.view_chat_top_tip, this, false);
        ButterKnife.bind(this, topView);
        addView(topView);

        // Swipes on the card are handled by this listener, which reports back through canDismiss
        // and onDismiss.
        flContainer.setOnTouchListener(new SwipeDismissListener(flContainer, this));
    }

    /**
     * Only loads the image. The URL passed to ChatActivity on tap comes from setPicUrl, which must
     * be called separately.
     */
    public void loadPic(String str) {
        ImageLoader2.loadImage(ivPic, AppConfig.resolveImageUrl(str), R.mipmap.ic_pic_default_oval);
    }

    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    public void setPicUrl(String str) {
        this.picUrl = str;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once: with a measured height of 120 px the card starts at -120 and overshoots down
        // to 0 over 500 ms.
        if (slidIn) return;
        slidIn = true;

        ObjectAnimator translationY = ObjectAnimator.ofFloat(flContainer, "translationY", -getMeasuredHeight(), 0);
        translationY.setInterpolator(new OvershootInterpolator());
        translationY.setDuration(ANIM_DURATION);
        translationY.start();
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void dismiss(boolean forbidAnim) {
        // Returns when not attached, so calling dismiss on a tip already removed does nothing.
        if (!isAttachedToWindow()) return;
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (forbidAnim) {
            if (isAttachedToWindow())
                wm.removeViewImmediate(this);
        } else {
            // Clicks are turned off so the card cannot be tapped during its exit slide.
            flContainer.setClickable(false);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(flContainer, "translationY", 0, -getMeasuredHeight());
            translationY.setInterpolator(new AnticipateOvershootInterpolator());
            translationY.setDuration(ANIM_DURATION);
            translationY.start();

            // The Handler binds to the calling thread's Looper. Removal waits for the slide to
            // end, then checks attachment again in case a swipe removed the view in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAttachedToWindow())
                        wm.removeViewImmediate(ChatTipView.this);
                }
            }, ANIM_DURATION);
        }

    }

    public void setContent(String str) {
        tvContent.setText(str);
    }

    public void setType(int type) {
        this.type = type;
        // Type 6 hides llCallBack; every other value shows it.
        if (type == 6) {
            llCallBack.setVisibility(View.GONE);
        } else {
            llCallBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean canDismiss() {
        return true;
    }

    @Override
    public void onStateChanged(View view, Boolean flag) {

    }

    @Override
    public void onDismiss(View view) {
        // A finished swipe removes the view without the exit slide.
        dismiss(true);
    }
}
