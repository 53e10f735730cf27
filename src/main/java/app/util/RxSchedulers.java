package app.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for request chains: the request runs on the io scheduler and its result arrives on the main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> mainThread() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }
}
