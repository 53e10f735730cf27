/*
 * Shows or hides a view according to persisted boolean flags stored under keys derived from the
 * class name. notifyEggChanged sets the main flag and posts an EventBus event. Subscribed
 * instances re-read the flag on the main thread, calling hide when it is true and show otherwise.
 * resetIfNewer clears both flags when the client time exceeds the server time, and a separate
 * second-level dismissal can also be persisted.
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

public class EggmachineView extends BaseReadView {

    public static String KEY_EGG = EggmachineView.class.getName();
    public static String KEY_EGG_SECOND_LEVEL = EggmachineView.class.getName() + "secondLevel";

    public EggmachineView(Context context) {
        super(context);
    }

    public EggmachineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static void resetIfNewer(String serverTime, String clientTime) {
        // Empty or null strings count as 0; non-numeric text makes parseLong throw
        // NumberFormatException.
        long server = Long.parseLong(TextUtils.isEmpty(serverTime) ? "0" : serverTime);
        long client = Long.parseLong(TextUtils.isEmpty(clientTime) ? "0" : clientTime);
        if (client > server) {
            PreferenceUtil.getInstance().putBoolean(KEY_EGG, false);
            PreferenceUtil.getInstance().putBoolean(KEY_EGG_SECOND_LEVEL, false);
        }
    }

    public static void notifyEggChanged() {
        PreferenceUtil.getInstance().putBoolean(KEY_EGG, true);
        EventBus.getDefault().post(new EggRefreshEvent());
    }

    private void updateState() {
        // An unset key defaults to true here, so the view stays hidden until the flag has been
        // explicitly cleared.
        boolean mm = PreferenceUtil.getInstance()
                .getBoolean(KEY_EGG, true);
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

    public void hideIfConsumed() {
        // Here unset keys default to false, so the view is left as it is until either flag has
        // been written true.
        boolean consumed = PreferenceUtil.getInstance().getBoolean(KEY_EGG, false);
        boolean secondLevelConsumed = PreferenceUtil.getInstance().getBoolean(KEY_EGG_SECOND_LEVEL, false);
        if (consumed || secondLevelConsumed) {
            setVisibility(GONE);
        }
    }

    public void dismissSecondLevel() {
        setVisibility(GONE);
        PreferenceUtil.getInstance().putBoolean(KEY_EGG_SECOND_LEVEL, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EggRefreshEvent event) {
        updateState();
    }

    public static class EggRefreshEvent { }
}
