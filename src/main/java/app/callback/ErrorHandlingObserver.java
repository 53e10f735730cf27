/*
 * Turns RxJava Observer events into two abstract hooks: each onNext goes to onSuccess, and every
 * error goes through handleError to exactly one of onSuccess(null) or onError(ApiException). An
 * ApiException keeps its code unless that code is 0. Any other Throwable, null included, is
 * replaced by a code -9 ApiException carrying DateUtils.getDefaultErrorMessage() rather than the
 * Throwable's own message. onSubscribe, onProgress and onComplete do nothing.
 */
package app.callback;

import android.text.TextUtils;

import com.telvavan.renvalor.base.bean.BaseBean;
import com.telvavan.renvalor.base.request.exception.ApiException;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import app.util.DateUtils;

public abstract class ErrorHandlingObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable proxy) {
    }

    public void onProgress(int progress) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {
    }

    private void handleError(Throwable e) {
        ApiException exception = null;
        if (e instanceof ApiException) {
            exception = (ApiException) e;
            // An error code of 0 counts as success without data
            if (exception.getCode() == 0) {
                onSuccess(null);
                return;
            }
        } else {
            BaseBean serverResult = new BaseBean<>();
            serverResult.code = -9;

            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                serverResult.dataInfo = e.getMessage();
            }

            // 使用默认错误信息
            exception = new ApiException(-9, DateUtils.getDefaultErrorMessage());
        }

        onError(exception);
    }

    public abstract void onError(ApiException es);

    public abstract void onSuccess(T data);
}
