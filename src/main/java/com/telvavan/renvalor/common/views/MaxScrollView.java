/*
 * ScrollView whose measured height is capped at 100 dp. Each constructor resolves the hosting
 * Activity from its context, and onMeasure replaces the height spec with an AT_MOST limit whenever
 * the Activity lookup and display query succeed.
 */
package com.telvavan.renvalor.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ScrollView;

import app.util.ScreenUtils;

public class MaxScrollView extends ScrollView {

    public Context activity;

    private void bindActivity(Context activity) {
        this.activity = getActivity(activity);
    }

    /**
     * 获取clazz所在的Activity
     *
     * @param clazz clazz
     * @return Activity
     */
    public static Activity getActivity(Context clazz) {
        // Follows the ContextWrapper chain through getBaseContext until it reaches an Activity;
        // returns null for a null context or when the chain ends without one.
        if (clazz == null) return null;
        if (clazz instanceof Activity) {
            return (Activity) clazz;
        }
        if (clazz instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) clazz).getBaseContext());
        }
        return null;
    }


    public MaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivity(context);
    }

    public MaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindActivity(context);
    }

    public MaxScrollView(Context context) {
        super(context);
        bindActivity(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If activity is null, the call below throws, the stack trace is printed, and the parent's
        // height spec passes through unchanged. Otherwise the spec becomes AT_MOST 100 dp,
        // whatever the parent allowed.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPx(100), MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
