/*
 * Provides a load-more footer for a SmartRefreshLayout, showing a text prompt while the user pulls
 * and a Lottie animation while loading runs. The layout drives it through onStateChanged,
 * onStartAnimator and onFinish. Once setNoMoreData(true) is called, the footer shows the
 * end-of-list text and ignores state changes until the flag is cleared.
 */
package com.telvavan.renvalor.common.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.AppUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class AppRefreshFooter extends FrameLayout implements RefreshFooter {
    /**
     * Shared with AppRefreshHeader; setStyle compares against it, and any other value selects the
     * main text color.
     */
    public final static int STYLE_DARK = 0x37;

    public TextView stateText;
    public LottieAnimationView lottieView;

    /**
     * Changes only the text color and returns this for chaining. It relies on init having already
     * found stateText.
     */
    public AppRefreshFooter setStyle(int theme) {
        if (theme != STYLE_DARK) {
            stateText.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
        } else {
            stateText.setTextColor(AppUtils.getColor2(R.color.c_323643));
        }
        return this;
    }

    public AppRefreshFooter(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AppRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating without attaching, then calling addView, puts the layout's root in as the
        // footer's single child.
        View view = inflater.inflate(R.layout.view_app_refresh_footer, this, false);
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
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts playback even though the animation stays hidden until the Loading or LoadReleased
        // state makes it visible.
        lottieView.playAnimation();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // While more data may exist, it stops the animation and reports 300 as the time the layout
        // waits before closing the footer. With no more data, it returns 0 and leaves the views as
        // they are.
        if (!noMoreData) {
            lottieView.cancelAnimation();
            return 300;
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Keeps the end-of-list text from being overwritten by pull prompts after
        // setNoMoreData(true).
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
                stateText.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
                stateText.setText("上拉加载更多");
                break;
            case PullUpToLoad:
                stateText.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
                stateText.setText("上拉加载更多");
                break;
            case Loading:
            // Both loading states fall through to hide the text and show the animation. States not
            // listed leave the views unchanged.
            case LoadReleased:
                stateText.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToLoad:
                stateText.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
                stateText.setText("是时候放手了");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    public boolean noMoreData;

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the flag actually changes, so repeated calls do not reset the views.
        // Clearing the flag sets the loading text and shows the animation, and the next state
        // change then sets the views again.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                stateText.setText(NO_MORE_DATA_TEXT);
                stateText.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
            } else {
                stateText.setText(LOADING_TEXT);
                lottieView.setVisibility(View.VISIBLE);
            }
        }
        // Returning true tells the layout that the footer handles the no-more-data display itself.
        return true;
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

    /**
     * These strings are looked up once, when the class is initialized, so resources must be
     * reachable through AppUtils before the footer class is first used.
     */
    public final static String REFRESH_SUCCESS_TEXT = AppUtils.getString2(R.string.refresh_success);
    public final static String REFRESH_FAILED_TEXT = AppUtils.getString2(R.string.refresh_failed);
    public final static String NO_MORE_DATA_TEXT = AppUtils.getString2(R.string.i_have_bottom_line);
    public final static String LOADING_TEXT = AppUtils.getString2(R.string.load_more_ing);
    public final static int PULL_SPEED = 5;

}
