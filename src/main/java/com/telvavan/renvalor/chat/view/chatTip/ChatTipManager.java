/*
 * Shows one chat notification at a time as a sub-panel window over an activity, and removes it on
 * a timer, on tap or on request. show first tears down any tip still tracked, then stores the new
 * view and the activity's WindowManager in shared fields that dismiss clears. The timer and the
 * tap handler both go back through dismiss. Tapping also opens ChatActivity with the view's
 * picture URL.
 */
package com.telvavan.renvalor.chat.view.chatTip;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import app.util.ViewClickUtils;

import com.telvavan.renvalor.chat.activity.ChatActivity;

import io.reactivex.functions.Consumer;

public class ChatTipManager implements LifecycleObserver {

    /**
     * Eagerly created single instance; its fields track the one tip on screen.
     */
    public static ChatTipManager instance = new ChatTipManager();

    public WindowManager windowManager;

    public ChatTipView tipView;

    public static ChatTipManager getInstance() {
        return instance;
    }

    /**
     * Full-width, content-height window pinned to the top. It is not focusable, so key input stays
     * with the activity and touches outside the tip reach the window below.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        0,
                        0,
                        PixelFormat.TRANSPARENT);

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        return params;
    }

    public void show(AppCompatActivity activity, ChatTipView chatTipView) {
        if (activity == null || chatTipView == null || activity.isFinishing()) {
            return;
        }

        // A tip still tracked is removed at once, without animation, before the new one is added;
        // any failure in that removal is ignored.
        if (this.windowManager != null) {
            try {
                this.windowManager.removeViewImmediate(tipView);
            } catch (Exception ignore) {

            } finally {
                this.tipView = null;
            }
        }

        this.tipView = chatTipView;
        this.windowManager = activity.getWindowManager();
        activity.getLifecycle().addObserver(this);
        try {
            this.windowManager.addView(chatTipView, createLayoutParams());
        } catch (Exception ignore) {
            // On failure tipView is cleared, so the timeout below finds a different value and does
            // nothing.
            this.tipView = null;
        }

        // After 3000 ms, the same value as ChatTipView.DISPLAY_DURATION, the tip slides out, but
        // only if it is still the tracked one. A newer tip shown in the meantime is left alone.
        chatTipView.postDelayed(() -> {
            if (tipView == chatTipView) {
                dismiss(false);
            }
        }, 3000);
        ViewClickUtils.setThrottledClick(chatTipView.flContainer, new Consumer<View>() {

            @Override
            public void accept(View view) throws Exception {
                dismiss(false);
                ChatActivity.startChatActivity(view.getContext(), chatTipView.getPicUrl());
            }
        });
    }

    /**
     * forbidAnim true removes the view at once, while false lets it slide out first. Both fields
     * are cleared either way, so the timer of a dismissed tip finds no match.
     */
    public void dismiss(boolean forbidAnim) {
        if (tipView != null) {
            tipView.dismiss(forbidAnim);
        }
        tipView = null;
        windowManager = null;
    }
}
