/*
 * Shows type-2 global notify events one at a time as a banner at the top of the current activity's
 * window, and queues the rest. onEvent ignores events when no user is logged in, posts a
 * RedPointEvent, queues the event and calls showNextIfIdle, which takes the head of the queue only
 * while showing is false. showNotify builds the view for whichever activity is current at that
 * moment, and showView attaches it. A 3000 ms timer posted on the view then animates the banner
 * out, clears showing and starts the next event.
 */
package com.telvavan.renvalor.main.view.golbal.notify;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.activity.ActivityTracker;
import app.session.UserSession;
import app.util.EventBusHelper;

import app.event.RedPointEvent;

import app.event.GlobalNotifyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HighGlobalNotifyManager implements LifecycleObserver {

    public HighGlobalNotifyView currentView;
    public WindowManager windowManager;
    public List<GlobalNotifyEvent> pendingNotifies = new ArrayList<>();
    /**
     * True from the moment an event is taken off the queue until its banner's timer fires or
     * showing it fails; it gates showNextIfIdle.
     */
    public boolean showing;

    public static HighGlobalNotifyManager instance = new HighGlobalNotifyManager();

    public static HighGlobalNotifyManager getInstance() {
        return instance;
    }

    /**
     * The banner is neither focusable nor touchable, so keys and touches go to the activity
     * beneath it, and the sub-panel type makes it a child window of the activity's window.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0,
                PixelFormat.TRANSPARENT);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

        return params;
    }

    /**
     * Setting showing before showNotify makes events that arrive meanwhile only queue up.
     * showNotify's failure paths clear the flag and call back here, so the queue is walked until
     * one event shows or the queue is empty.
     */
    private void showNextIfIdle() {
        if (showing || pendingNotifies.size() == 0) {
            return;
        }
        showing = true;
        showNotify(pendingNotifies.remove(0));
    }

    public void clearPending() {
        pendingNotifies.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GlobalNotifyEvent event) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (event.type != 2) {
            return;
        }
        EventBus.getDefault().post(new RedPointEvent(true));
        pendingNotifies.add(event);
        showNextIfIdle();
    }

    /**
     * A host that is not an AppCompatActivity or is finishing, or a gift id GiftInfoManager does
     * not know, skips this event and moves on to the next.
     */
    private void showNotify(GlobalNotifyEvent event) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing()) {
            showing = false;
            showNextIfIdle();
            return;
        }
        HighGlobalNotifyView view = new HighGlobalNotifyView(activity);
        if (view.setNotifyData(event)) {
            showView((AppCompatActivity) activity, view);
        } else {
            showing = false;
            showNextIfIdle();
        }
    }

    public void register() {
        EventBusHelper.register(this);
    }

    public void showView(AppCompatActivity activity, HighGlobalNotifyView view) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Removing a view that is already gone throws; the exception is swallowed and the fields
        // are reset either way.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(currentView);
            } catch (Exception e) {
            } finally {
                showing = false;
                currentView = null;
            }
        }
        currentView = view;
        windowManager = activity.getWindowManager();
        //注册Activity生命周期回调
        activity.getLifecycle().addObserver(this);
        // If addView throws, the fields are rolled back and the queue advances, so showing does
        // not stay true with nothing on screen.
        try {
            windowManager.addView(view, createLayoutParams());
        } catch (Exception e) {
            currentView = null;
            windowManager = null;
            showing = false;
            showNextIfIdle();
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissView(false);
                showing = false;
                showNextIfIdle();
            }
        }, 3000);
    }

    /**
     * The observer is dropped first. The banner is torn down only when the dying activity's window
     * manager is the one holding it, so destroying an older activity leaves a banner shown over a
     * newer one in place.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (windowManager == null || !(owner instanceof Activity)
                || ((Activity) owner).getWindowManager() != windowManager) {
            return;
        }
        try {
            windowManager.removeViewImmediate(currentView);
        } catch (Exception e) {
        }
        currentView = null;
        windowManager = null;
    }

    /**
     * Removal is animated unless immediately is true. Both references are dropped at once so
     * showView will not try to remove this view again, and the showing flag is left for the caller
     * to reset.
     */
    public void dismissView(boolean immediately) {
        if (currentView != null) {
            currentView.dismiss(immediately);
        }
        currentView = null;
        windowManager = null;
    }
}
