/*
 * Keeps youth-mode state in preferences and decides when to offer it. checkHealthyModel opens the
 * youth-mode screen when the mode is on. Otherwise, after one second on the main thread, it shows
 * the enable dialog once per day unless the activity is gone, a profile gate is active, the mode
 * was switched on in the meantime, or the seven-day deferral from notlastNotify is still running.
 * Saving a password switches the mode on and closing clears it, and both post a HealthyModelEvent
 * on EventBus.
 */
package com.telvavan.renvalor.main.bean;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.util.DateUtils;
import app.util.PreferenceUtil;
import app.util.UserProfileGate;

import app.navigation.RouteNavigator;

import com.telvavan.renvalor.main.dialog.HealthyModelDialog;
import com.telvavan.renvalor.userCenter.activity.HealthyModelActivity;

import app.event.HealthyModelEvent;

import org.greenrobot.eventbus.EventBus;

public class HealthyManager {

    public static HealthyManager sInstance;

    /**
     * Lazily creates the single instance, checking again inside the lock so that two threads
     * racing cannot each create one.
     */
    public static HealthyManager instance() {
        if (sInstance == null) {
            synchronized (HealthyManager.class) {
                if (sInstance == null) {
                    sInstance = new HealthyManager();
                }
            }
        }
        return sInstance;
    }

    //是否开启青少年模式
    public static final String BEGINHEALTHYMODELKEY = "BEGINHEALTHYANDONEOPEN_BEGINHEALTHYMODEL";

    //暂存开启密码，开启青少年模式时存入，关闭青少年模式时清空
    public static final String BEGINHEALTHYPASSWORD = "BEGINHEALTHYANDONEOPEN_BEGINHEALTHYPASSWORD";

    //是否一天只弹出一次开启青少年模式
    public static final String ONEOPENAPPKEY = "BEGINHEALTHYANDONEOPEN_ONEOPENAPP";
    //拒绝弹窗，多久在弹窗（下次可弹窗时间毫秒）
    public static final String LASTNOTIFY = "BEGINHEALTHYANDONEOPEN_LASTNOTIFY";

    /**
     * The activity must be an AppCompatActivity because of the cast below; any other
     * FragmentActivity throws ClassCastException when the mode is on.
     */
    public synchronized void checkHealthyModel(FragmentActivity activity) {
        if (isBeginHealthyModel()) {
            RouteNavigator navigator = new RouteNavigator((AppCompatActivity) activity);
            navigator.navigate(HealthyModelActivity.class);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The checks run again after the delay, because the activity may have finished
                    // or the state may have changed during that second.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (UserProfileGate.getInstance().isActive()) {
                        return;
                    }
                    if (isBeginHealthyModel()) {
                        return;
                    }
                    if (checkOneOpen()) {
                        return;
                    }
                    if (islastNotify()) {
                        return;
                    }
                    // The dialog is shown first and then today's key is marked, so later calls on
                    // the same day return at checkOneOpen.
                    HealthyModelDialog.show2(activity);
                    oneOpened();
                }
            }, 1000);

        }
    }


    private boolean checkOneOpen() {
        // The key ends with the formatted current date, so each day uses a new key and the
        // once-per-day flag resets by itself.
        String time = DateUtils.formatDate(System.currentTimeMillis());
        return PreferenceUtil.getInstance().getBoolean(ONEOPENAPPKEY + time);
    }


    private boolean islastNotify() {
        long time = PreferenceUtil.getInstance().getLong(LASTNOTIFY);
        // True while the stored deadline lies in the future, which suppresses the dialog until
        // then.
        return System.currentTimeMillis() < time;
    }

    private void oneOpened() {
        String time = DateUtils.formatDate(System.currentTimeMillis());
        PreferenceUtil.getInstance().putBoolean(ONEOPENAPPKEY + time, true);
    }

    /**
     * 开启青少年模式
     */
    private void openHealthyModel() {
        PreferenceUtil.getInstance().putBoolean(BEGINHEALTHYMODELKEY, true);
    }

    /**
     * 关闭青少年模式
     */
    public void closeHealthyModel() {
        // Clears the stored password together with the flag, so a later enable must save a new
        // one.
        PreferenceUtil.getInstance().putString(BEGINHEALTHYPASSWORD, "");
        PreferenceUtil.getInstance().putBoolean(BEGINHEALTHYMODELKEY, false);
        EventBus.getDefault().post(new HealthyModelEvent());
    }

    /**
     * 推迟七天再弹窗
     */
    public void notlastNotify() {
        // Seven days is 1000*60*60*24*7 = 604,800,000 ms, computed as a long and added to now.
        PreferenceUtil.getInstance().putLong(LASTNOTIFY, System.currentTimeMillis() + (long) 1000 * 60 * 60 * 24 * 7);
    }

    /**
     * 是否已开启青少年模式
     */
    public boolean isBeginHealthyModel() {
        return PreferenceUtil.getInstance().getBoolean(BEGINHEALTHYMODELKEY);
    }

    /**
     * The password is stored and the flag set before the event is posted, so listeners read the
     * new state.
     */
    public void saveHealthyPassword(String pwd) {
        PreferenceUtil.getInstance().putString(BEGINHEALTHYPASSWORD, pwd);
        openHealthyModel();
        EventBus.getDefault().post(new HealthyModelEvent());
    }

    public String getHealthyPassword() {
        return PreferenceUtil.getInstance().getString(BEGINHEALTHYPASSWORD);
    }

}
