/*
 * Clears the image disk cache, then reports once the cache has shrunk or the wait has run out. The
 * clear and the polling run on the RxJava io scheduler, because the loop blocks with sleeps. The
 * result, always an empty string, reaches the callback on the Android main thread. Any exception
 * thrown during the work goes to onError instead.
 */
package app.usercenter;

import android.os.SystemClock;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.request.exception.ApiException;

import app.callback.ApiObserver;
import app.imageload.GlideAccess;
import app.util.ImageLoader2;

import mvp.contract.ClearCacheContract;

public class CacheClearImpl implements ClearCacheContract.Model {
    @Override
    public void clearCache(ApiObserver<String> callback) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
                // 清除缓存后最多等待 10 次，直到缓存小于 1MB
                GlideAccess.getInstance(App.appContext).clearDiskCache();
                int readCounter = 0;
                long cacheSize = ImageLoader2.getCacheSize();
                // Trace: first read 3 MB, next read 0.5 MB gives one pass, one 500 ms sleep, then
                // exit; at most 10 passes, so about 5 s of sleep at worst, and exactly 1048576
                // bytes already counts as small enough.
                while (cacheSize > 1024 * 1024 && readCounter < 10) {
                    cacheSize = ImageLoader2.getCacheSize();
                    readCounter++;
                    SystemClock.sleep(500);
                }
                emitter.onNext("");
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        callback.onSuccess(s);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure is wrapped in an ApiException with code -9 and the
                        // throwable's message.
                        callback.onError(new ApiException(-9, throwable.getMessage()));
                    }
                });

    }
}
