/*
 * Base for page views hosted inside an activity. Pages are shown and hidden by toggling the root
 * view's visibility rather than by adding or removing it. Callers set the activity, then call
 * createView, which inflates getLayoutId, builds the RouteNavigator from that activity and binds
 * the views; releaseView undoes the binding and the event-bus registration. Subclasses may supply
 * show and hide animations, and without them changes are immediate.
 */
package app.page;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.EventBusHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.navigation.RouteNavigator;

import com.telvavan.renvalor.base.activity.SliceActivity;

public abstract class BasePage<T extends SliceActivity> {
    public View             rootView;
    public T                activity;
    public RouteNavigator   presenter;
    public Unbinder         unbinder;

    /**
     * Not called by this class, so a subclass opts in; releaseView unregisters.
     */
    public void registerEventBus() {
        EventBusHelper.register(this);
    }

    public void show() {
        showView(true);
    }

    public void setActivity(T activity) {
        this.activity = activity;
    }

    public T getActivity() {
        return activity;
    }

    public abstract int getLayoutId();

    public abstract void initData();


    public void onPause() {
    }

    public void onResume() {
    }

    public void hideView(boolean isAnimation) {
        // When the page is already hidden or not yet created there is nothing to do, so a repeated
        // hide does not replay the animation.
        if (rootView == null || rootView.getVisibility() == View.GONE) {
            return;
        }

        Animation hideAnimation=getHideAnimation();
        if (hideAnimation != null && isAnimation) {
            hideAnimation=getHideAnimation();
            rootView.startAnimation(hideAnimation);
            // The view becomes GONE only when the hide animation ends, so it stays visible while
            // the animation plays.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void showView(boolean isAnimation) {
        // A show during a hide stops the hide: its end makes the view GONE, and the show below goes on.
        if (rootView != null) rootView.clearAnimation();
        if (rootView == null || rootView.getVisibility() == View.VISIBLE) {
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        if (getShowAnimation() != null && isAnimation) {
            rootView.startAnimation(getShowAnimation());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Needs createView first; rootView is null until then.
     */
    public int getViewId() {
        return rootView.getId();
    }

    public Animation getShowAnimation() {
        return null;
    }

    public Animation getHideAnimation() {
        return null;
    }

    public boolean isAnimationEnabled() {
        return true;
    }

    public RouteNavigator getPresenter() {
        return presenter;
    }

    public void hide() {
        hideView(true);
    }

    public boolean isVisible() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public void releaseView() {
        // unbinder is null if createView never ran; unregister is called either way.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
    }

    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Uses the activity from setActivity, so that call must come before createView.
        presenter = new RouteNavigator(getActivity());
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onClickView(View v) {
        // The default handling of a view click is to rerun initData.
        initData();
    }

}
