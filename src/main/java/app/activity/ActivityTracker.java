/*
 * Keeps a process-wide record of activities by listening to Application lifecycle callbacks.
 * Creation adds each activity to a shared static list and destruction removes it; start and stop
 * keep a running count that serves as a foreground test; resume stores the latest resumed activity
 * in a weak reference. The finish and query methods all read that list, so they only see
 * activities created after this single instance is registered with the Application.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.AppUtils;
import app.util.Logger;

import com.hjq.toast.ToastUtils;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.chat.view.chatTip.ChatTipManager;
import com.telvavan.renvalor.login.activity.BasePhoneLoginActivity;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak so the tracker never keeps a destroyed activity in memory; get() can return null once
     * it is collected.
     */
    public WeakReference<Activity> currentActivity;

    public static final String TAG = "ActivityLifecycleCallback_";
    public static List<Activity>    activityStack = new ArrayList<>();
    /**
     * Example: A starts (1), B starts (2), A stops (1); the count stays above zero while moving
     * between screens.
     */
    public               int        startedCount;

    public static class SingletonHolder {
        /**
         * Built when the holder class is first used, so every getInstance call shares this one
         * tracker.
         */
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = new WeakReference<>(activity);
    }

    public void finishActivitiesExceptHome(){
        // finish() only asks each activity to close; it leaves the list later through
        // onActivityDestroyed, not during this loop. Subclasses of the three kept types survive
        // because instanceof is used.
        for (Activity activity : activityStack) {
            if (!(activity instanceof HomeActivity) && !(activity instanceof SplashActivity) && !(activity instanceof BasePhoneLoginActivity)) {
                activity.finish();
            }
        }
    }
    public void logout(){
        ToastUtils.cancel();
        ChatTipManager.getInstance().dismiss(false);
        AppUtils.exitApp(App.appContext);
    }

    public Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity.get();
        }
        return null;
    }

    public boolean hasHomeActivity(){
        for (Activity activity : activityStack) {
            if (activity instanceof HomeActivity) {
                return true;
            }
        }
        return false;
    }


    public boolean hasActivityOf(Class<?> cls){
        for (Activity activity : activityStack) {
            // Matches by simple name, unlike the instanceof checks elsewhere: a same-named class
            // in another package counts, but a subclass of cls does not.
            if (activity.getClass().getSimpleName().equals(cls.getSimpleName())) {
                return true;
            }
        }
        return false;
    }
    public boolean isInForeground() {
        // Any started activity counts, even one that is only partly visible.
        return startedCount > 0;
    }


    /**
     * 全部关闭
     */
    public void finishAllActivities() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    public void finishActivitiesExceptLogin() {
        for (Activity activity : activityStack) {
            if (!(activity instanceof BasePhoneLoginActivity)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
        Logger.d(TAG, "onCreate::" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
        Logger.d(TAG, "onStart::" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Nothing clears this on pause or destroy, so it points at the most recently resumed
        // activity until another one resumes.
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedCount;
        Logger.d(TAG, "onStop::" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        Logger.d(TAG, "onDestroy::" + activity.getClass().getSimpleName());
    }
}
