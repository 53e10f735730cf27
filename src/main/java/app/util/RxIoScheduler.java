package app.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests whose result is processed off the main thread: the request runs
 * on the io scheduler and its result stays there.
 */
public class RxIoScheduler {

    public static <T> ObservableTransformer<T, T> get() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
