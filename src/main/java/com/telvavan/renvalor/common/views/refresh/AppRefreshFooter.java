package com.telvavan.renvalor.common.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.sliding.f_2;
import app.sliding.i_2;
import app.sliding.j_2;

import app.util.AppUtils;

import b.i0_2;
import b.j0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;

import rb.b_2;
import rb.c_2;

/**
 * Load-more footer that switches between a hint text and a Lottie animation by state. Once
 * noMoreData is set, the hint is frozen to the bottom-line text until it is cleared.
 */
public class AppRefreshFooter extends FrameLayout implements f_2 {
    public final static int STYLE_DARK = 0x37;

    public TextView stateText;
    public LottieAnimationView lottieView;

    public AppRefreshFooter setStyle(int theme) {
        // Any value other than STYLE_DARK gets the main text colour.
        if (theme != STYLE_DARK) {
            stateText.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
        } else {
            stateText.setTextColor(AppUtils.getColor2(R.color.c_323643));
        }
        return this;
    }

    public AppRefreshFooter(@i0_2 Context context) {
        super(context);
        init(context);
    }

    public AppRefreshFooter(@i0_2 Context context, @j0_2 AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppRefreshFooter(@i0_2 Context context, @j0_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without attaching, then added explicitly as the only child.
        View view = inflater.inflate(R.layout.view_app_refresh_footer, this, false);
        addView(view);
        lottieView = view.findViewById(R.id.view_refresh);
        stateText = view.findViewById(R.id.tv_state_desc);
    }

    @i0_2
    @Override
    public c_2 a() {
        return c_2.d;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void a(@i0_2 i_2 panelBuilder, int height, int maxDragHeight) {

    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void a(@i0_2 j_2 panelConfig, int height, int maxDragHeight) {
        lottieView.u();
    }

    @Override
    public void b(@i0_2 j_2 panelConfig, int height, int maxDragHeight) {

    }

    @Override
    public int a(@i0_2 j_2 panelConfig, boolean success) {
        // With no more data, the animation call is skipped and 0 is returned. Otherwise 300 is
        // returned.
        if (!noMoreData) {
            lottieView.a();
            return 300;
        }
        return 0;
    }

    @Override
    public void a(@i0_2 j_2 panelConfig, @i0_2 b_2 oldState, @i0_2 b_2 newState) {
        // While noMoreData is true, state changes leave the text and animation untouched.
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
            // Both loading states hide the hint and show the animation.
            case Loading:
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
    public void a(int... colors) {

    }

    public boolean noMoreData;

    @Override
    public boolean a(boolean noMoreData) {
        // Acts only on a change, so repeated calls with the same value do not rewrite the text. It
        // always reports true.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                stateText.setText(NO_MORE_DATA_TEXT);
                lottieView.setVisibility(View.GONE);
            } else {
                stateText.setText(LOADING_TEXT);
                lottieView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    @i0_2
    @Override
    public View c() {
        return this;  //真实的视图就是自己，不能返回null
    }

    /**
     * These static strings are resolved once, when the class is first loaded.
     */
    public final static String REFRESH_SUCCESS_TEXT = AppUtils.getString2(R.string.refresh_success);
    public final static String REFRESH_FAILED_TEXT = AppUtils.getString2(R.string.refresh_failed);
    public final static String NO_MORE_DATA_TEXT = AppUtils.getString2(R.string.i_have_bottom_line);
    public final static String LOADING_TEXT = AppUtils.getString2(R.string.load_more_ing);
    public final static int PULL_SPEED = 5;

}
