/*
 * Shows or hides a view from a single persisted flag keyed by the class name.
 * notifyPersonalityChanged sets the flag and posts an EventBus event, and subscribed instances
 * re-read it on the main thread. resetIfNewer clears it when the client time is later than the
 * server time.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.util.PreferenceUtil;

import com.telvavan.renvalor.common.views.BaseReadView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalityReadView extends BaseReadView {

    public static String KEY_PERSONALITY = PersonalityReadView.class.getName();

    public PersonalityReadView(Context context) {
        super(context);
    }

    public PersonalityReadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static void resetIfNewer(String serverTime, String clientTime) {
        // Empty or null times count as 0, so an empty server time with a positive client time
        // clears the flag.
        long server = Long.parseLong(TextUtils.isEmpty(serverTime) ? "0" : serverTime);
        long client = Long.parseLong(TextUtils.isEmpty(clientTime) ? "0" : clientTime);
        if (client > server) {
            PreferenceUtil.getInstance().putBoolean(KEY_PERSONALITY, false);
        }
    }

    public static void notifyPersonalityChanged() {
        PreferenceUtil.getInstance().putBoolean(KEY_PERSONALITY, true);
        EventBus.getDefault().post(new PersonalityRefreshEvent());
    }

    private void updateState() {
        // The default true keeps the view hidden while the key has never been written.
        boolean mm = PreferenceUtil.getInstance()
                .getBoolean(KEY_PERSONALITY, true);
        if (mm) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void initView() {
        updateState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalityRefreshEvent event) {
        updateState();
    }

    public static class PersonalityRefreshEvent { }
}
