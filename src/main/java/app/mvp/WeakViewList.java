/*
 * Keeps a presenter's views through weak references, so the presenter can reach them without
 * keeping them alive, and runs actions on whichever views still exist. Views come in through the
 * constructor, addView or attachView. They leave through removeView, detachView or garbage
 * collection. forEachView and its aliases deliver each call to every live view and keep one view's
 * failure from affecting the others.
 */
package app.mvp;

import app.util.Logger;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeakViewList<T extends BaseView> {
    /**
     * Adding the same view twice gives two entries, so that view then receives each action twice;
     * entries are not deduplicated.
     */
    public List<WeakReference<T>> views = new ArrayList<>();

    public WeakViewList() {
    }

    public WeakViewList(T view) {
        this.addView(view);
    }

    public void addView(T view) {
        views.add(new WeakReference<T>(view));
    }

    public void attachView(T view) {
        addView(view);
    }

    public void detachView(T view) {
        removeView(view);
    }

    public void removeView(T view) {
        // Matches are collected first and removed after the loop, because removing from views
        // while iterating it would throw ConcurrentModificationException; references already
        // cleared by the collector are purged in the same pass.
        List<WeakReference<T>> ts = new ArrayList<>();
        for (WeakReference<T> weakReference : views) {
            if (weakReference.get() == null || weakReference.get().equals(view)) {
                ts.add(weakReference);
            }
        }
        views.removeAll(ts);
    }

    public void forEachView(ViewAction<T> action) {
        for (WeakReference<T> view : views) {
            if (view.get() != null) {
                try {
                    action.apply(view.get());
                } catch (Exception e) {
                    // A failing action is caught so the remaining views still receive it;
                    // null-pointer failures are also posted to the crash reporter as handled
                    // exceptions, and every exception is logged.
                    if (e instanceof NullPointerException) {
                        CrashReport.postCatchedException(new Throwable("Presenter非崩溃异常（方便找bug）：" + e.getMessage()));
                    }
                    Logger.d(new Object[]{"Presenter异常：" + e.getMessage()});
                }
            }
        }
    }

    /**
     * Same as forEachView; presenters use the three names alike.
     */
    public void dispatch(ViewAction<T> action) {
        forEachView(action);
    }

    public void notifyView(ViewAction<T> action) {
        forEachView(action);
    }

    public void runOnView(ViewAction<T> action) {
        forEachView(action);
    }

    public interface ViewAction<T> {
        void apply(T view);
    }
}
