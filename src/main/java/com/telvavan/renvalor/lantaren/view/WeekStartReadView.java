/*
 * Shows the view only on Mondays, and only while today's preference flag has not been set to
 * false. resetToday writes that flag and posts a RefreshEvent, so subscribed instances check again
 * on the main thread.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.util.AttributeSet;

import app.util.DateUtils;
import app.util.PreferenceUtil;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.common.views.BaseReadView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeekStartReadView extends BaseReadView {
    public static String keyPrefix = WeekStartReadView.class.getName();

    public WeekStartReadView(Context context) {
        super(context);
    }

    public WeekStartReadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getDailyKey() {
        // The key changes with each formatted day, so on a new day the read falls back to the
        // default of true.
        return keyPrefix + DateUtils.formatDay(System.currentTimeMillis());
    }

    public static void resetToday() {
        PreferenceUtil.getInstance().putBoolean(getDailyKey(), false);
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void initView() {
        checkWeekStart();
    }

    private void checkWeekStart() {
        Calendar calendar = Calendar.getInstance();
        Date today = new Date();
        calendar.setTime(today);
        // Calendar counts Sunday as 1, so after subtracting one, Monday equals 1.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(weekday == 1
                && PreferenceUtil.getInstance().getBoolean(getDailyKey(), true) == true) {
            show();
        } else {
            hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        checkWeekStart();
    }

    public static class RefreshEvent {

    }

}
