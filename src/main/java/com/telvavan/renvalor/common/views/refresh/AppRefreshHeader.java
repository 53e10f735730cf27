/*
 * Provides a pull-to-refresh header for a SmartRefreshLayout, inflating a layout that holds a text
 * prompt and a Lottie animation. While pulling, it shows the prompt; during refresh, it shows the
 * animation. It is started by onStartAnimator and stopped in onFinish. Unlike the footer, it has
 * no no-more-data mode, so every state change updates the views.
 */
package com.telvavan.renvalor.common.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.AppUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class AppRefreshHeader extends FrameLayout implements RefreshHeader {

    /**
     * Takes a color resource id, not a color value, and resolves it through AppUtils.
     */
    public AppRefreshHeader setTextColor(int colorRes) {
        stateText.setTextColor(AppUtils.getColor2(colorRes));
        return this;
    }

    public TextView stateText;
    public LottieAnimationView lottieView;

    /**
     * Reuses the footer's dark-style constant; any other value selects the main text color.
     */
    public AppRefreshHeader setStyle(int theme) {
        if (theme != AppRefreshFooter.STYLE_DARK) {
            stateText.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
        } else {
            stateText.setTextColor(AppUtils.getColor2(R.color.c_323643));
        }
        return this;
    }

    public AppRefreshHeader(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AppRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating without attaching, then calling addView, puts the layout's root in as the
        // header's only child.
        View view = inflater.inflate(R.layout.view_app_refresh_header, this, false);
        addView(view);
        lottieView = view.findViewById(R.id.view_refresh);
        stateText = view.findViewById(R.id.tv_state_desc);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel panelBuilder, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout panelConfig, int height, int maxDragHeight) {
        lottieView.playAnimation();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout panelConfig, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout panelConfig, boolean success) {
        // Always stops the animation and reports 300 as the time the layout waits before closing
        // the header, whether or not the refresh succeeded.
        lottieView.cancelAnimation();
        return 300;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout panelConfig, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        switch (newState) {
            case None:
                stateText.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
                stateText.setText("继续下拉刷新");
                break;
            case PullDownToRefresh:
                stateText.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
                stateText.setText("继续下拉刷新");
                break;
            case Refreshing:
                stateText.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                // Only the text changes here, so visibility carries over from the previous state;
                // coming from PullDownToRefresh, the text is already visible.
                stateText.setText("是时候放手了");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;  //真实的视图就是自己，不能返回null
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
