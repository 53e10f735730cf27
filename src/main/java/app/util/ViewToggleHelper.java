/*
 * Shows and hides a panel view together with the soft keyboard, using KeyboardUtil and ViewUtil
 * from kpswitch. Showing makes the panel VISIBLE and hides the keyboard for the focused view.
 * hideInvisible shows the keyboard on the mask view and makes the panel INVISIBLE only when
 * isImmersiveMode is true. bindToggle wires one trigger to one panel, while bindTabs wires
 * ViewPair tabs, each a content view with its trigger, so the panel shows one content at a time.
 * These methods cast the view's context to Activity, so the views need an Activity context.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.ViewUtil;

public class ViewToggleHelper {

    /**
     * 只显示下面的视图，其它不显示
     */
    public static void showExclusive(View viewToShow, ViewPair[] peers) {
        showExclusiveViews(viewToShow, peers);
    }

    /**
     * Makes the view visible, then passes the currently focused view, if any, to KeyboardUtil.hideKeyboard.
     */
    public static void show(View viewToToggle) {
        // A context that is not an Activity, such as a wrapper, throws ClassCastException here.
        Activity act = (Activity) viewToToggle.getContext();
        viewToToggle.setVisibility(View.VISIBLE);
        // When nothing has focus, the keyboard is left as it is.
        if (act.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(act.getCurrentFocus());
        }
    }

    public static void bindToggle(View viewToToggle, View trigger, View mask) {
        bindToggleCallback(viewToToggle, trigger, mask, null);
    }

    public static void bindToggleCallback(View viewToToggle, View trigger, View mask, ToggleCallback callback) {
        final Activity act = (Activity) viewToToggle.getContext();
        if (trigger != null) {
            trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle returns the new state, which the callback receives; true means the
                    // panel was shown.
                    boolean show = toggle(viewToToggle, mask);
                    if (callback != null) {
                        callback.onToggle(show);
                    }
                }
            });
        }

        // The mask listener is added only in immersive mode, so mask must be non-null then, while
        // trigger may be null. It hides the panel on ACTION_UP and returns false, so the mask's
        // own touch handling still runs.
        if (isImmersiveMode(act)) {
            mask.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        viewToToggle.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
        }
    }

    public static boolean toggle(View viewToToggle, View mask) {
        // Any state other than VISIBLE, that is INVISIBLE or GONE, counts as hidden, so the call
        // shows the view.
        boolean show = viewToToggle.getVisibility() != View.VISIBLE;

        if (!show) {
            hideInvisible(viewToToggle, mask);
        } else {
            show(viewToToggle);
        }

        return show;
    }

    /**
     * 绑定一组切换视图
     */
    public static void bindTabs(final View viewToToggle,
                                final View mask,
                                ViewPair... peers) {
        bindTabsCallback(viewToToggle, mask, null, peers);
    }

    public static void bindTabsCallback(final View viewToToggle,
                                        final View mask,
                                        final ToggleCallback callback,
                                        ViewPair... peers) {
        final Activity act = (Activity) viewToToggle.getContext();
        // Every tab trigger gets a click listener that shares the same peers array, container,
        // mask and callback.
        for (ViewPair p : peers) {
            bindTabClick(p, peers, mask, viewToToggle, callback);
        }

        // Unlike bindToggleCallback, this mask listener is set in every mode and changes no
        // visibility. It only reports false to the callback on ACTION_UP and does not consume the
        // event.
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && callback != null) {
                    callback.onToggle(false);
                }
                return false;
            }
        });
    }

    /**
     * 判断是否沉浸模式
     *
     * @return true表示支持沉浸式，false表示不支持
     */
    public static boolean isImmersiveMode(Activity activity) {
        // True when the window is full screen, or when the status bar is translucent and the
        // content's first child does not fit system windows.
        return shouldShow(ViewUtil.isFullScreen(activity), ViewUtil.isTranslucentStatus(activity), isFitsSystemWindows(activity));
    }

    /**
     * 只显示下面的视图，其它不显示
     */
    public static void showExclusiveViews(View viewToShow,
                                          ViewPair[] peers) {
        // Content views are compared by reference, and every one except viewToShow becomes GONE.
        // viewToShow is made visible afterwards even if it is not among the pairs.
        for (ViewPair p : peers) {
            if (p.first != viewToShow) {
                p.first.setVisibility(View.GONE);
            }
        }

        viewToShow.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏视图，不会清除焦点
     */
    public static void hideInvisible(View viewToHide, View mask) {
        Activity act = (Activity) viewToHide.getContext();
        // KeyboardUtil.showKeyboard(mask) runs every time. The view is hidden only in immersive mode and otherwise
        // keeps its visibility.
        KeyboardUtil.showKeyboard(mask);
        if (isImmersiveMode(act)) {
            viewToHide.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏视图，并清除焦点
     */
    public static void hideAndClearFocus(View viewToHide) {
        Activity act = (Activity) viewToHide.getContext();
        // The keyboard is hidden and focus cleared before the view becomes GONE; with no focused
        // view only the visibility changes.
        View curvView = act.getCurrentFocus();
        if (curvView != null) {
            KeyboardUtil.hideKeyboard(act.getCurrentFocus());
            curvView.clearFocus();
        }
        viewToHide.setVisibility(View.GONE);
    }

    /**
     * 绑定一个切换视图的点击事件
     */
    public static void bindTabClick(final ViewPair viewPair,
                                    final ViewPair[] allViewPairs,
                                    final View mask,
                                    final View currentContainer,
                                    final ToggleCallback callback) {
        View vTrigger = viewPair.second;
        final View vContent = viewPair.first;

        vTrigger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Three cases. If the container and this tab's content are both visible, the
                // container is hidden (false). If the container is visible showing another tab, it
                // switches to this content (true). If the container is hidden, it is shown, the
                // keyboard is hidden, and this content is selected (true). Every branch sets show.
                Boolean show = null;
                if (currentContainer.getVisibility() == View.VISIBLE) {
                    if (vContent.getVisibility() == View.VISIBLE) {
                        show = false;
                        hideInvisible(currentContainer, mask);
                    } else {
                        show = true;
                        showExclusive(vContent, allViewPairs);
                    }
                } else {
                    show = true;
                    show(currentContainer);
                    showExclusive(vContent, allViewPairs);
                }

                if (callback != null && show != null) {
                    callback.onToggle(show);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isFitsSystemWindows(Activity activity) {
        // getFitsSystemWindows exists from API 16 (Jelly Bean); below that the method returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            // The content view must have at least one child; with none, childAt is null and the
            // next call throws NullPointerException.
            View childAt = parent.getChildAt(0);
            return childAt.getFitsSystemWindows();
        }

        return false;
    }

    /**
     * 判断是否支持沉浸模式
     */
    public static boolean shouldShow(boolean isImmersiveStatusBar,
                                     boolean isImmersiveNavigationBar,
                                     boolean isDisabledDecorFitsSystemWindows) {
        // Full screen alone gives true. Translucent with fitsSystemWindows false gives true, and
        // translucent with fitsSystemWindows true gives false.
        return isImmersiveStatusBar || (isImmersiveNavigationBar && !isDisabledDecorFitsSystemWindows);
    }

    /**
     * first is the content view and second is the trigger clicked to show it, as bindTabClick and
     * showExclusiveViews use them.
     */
    public static class ViewPair {

        public final View first;
        public final View second;

        public ViewPair(View first, View second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Receives true when a panel or tab is shown, and false when it is hidden or the mask in
     * bindTabs is touched.
     */
    public interface ToggleCallback {
        /**
         * toggle状态变化回调
         */
        void onToggle(boolean isShow);
    }
}
