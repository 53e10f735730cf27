/*
 * Turns a view's clicks into an RxJava Observable and throttles them, so a burst of taps reaches
 * the listener only once per interval. Both convenience methods use DEFAULT_THROTTLE_MS, one of
 * them after wrapping the listener with a ClickType policy. Both delegate to
 * setThrottledClickInterval.
 */
package app.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

public class ViewClickUtils {

    /**
     * Default delay in milliseconds.
     * After this time interval, we can click widget again
     */
    public static final int DEFAULT_THROTTLE_MS = 1000;

    /**
     * 带拖延处理避免抖动的单击事件监听
     *
     * @param view     view target
     * @param listener 监听
     */
    public static void setThrottledClick(@androidx.annotation.NonNull View view, io.reactivex.functions.Consumer<View> listener) {
        setThrottledClickInterval(view, listener, DEFAULT_THROTTLE_MS);
    }

    public static void setThrottledClickWithPolicy(@androidx.annotation.NonNull View view,
                                                   io.reactivex.functions.Consumer<View> listener,
                                                   ClickType.ThrottlePolicy policy) {
        io.reactivex.functions.Consumer<View> policyListener = ClickType.withPolicy(listener, policy);
        setThrottledClickInterval(view, policyListener, DEFAULT_THROTTLE_MS);
    }

    public static void setThrottledClickInterval(@androidx.annotation.NonNull final View view,
                                                 io.reactivex.functions.Consumer<View> listener,
                                                 int intervalMs) {
        // throttleFirst passes the first click and drops the rest of its window. With 1000 ms,
        // taps at 0, 400 and 1200 ms deliver only the taps at 0 and 1200.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<View> emitter) {
                View.OnClickListener mListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once the subscription is disposed, clicks are ignored instead of
                        // emitted.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(view);
                        }
                    }
                };
                // Subscribing installs this listener, which replaces any click listener already
                // set on the view.
                view.setOnClickListener(mListener);
            }
        }).throttleFirst(intervalMs, TimeUnit.MILLISECONDS).subscribe(listener);
    }
}
