package app.callback;

import com.telvavan.renvalor.base.request.exception.ApiException;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * Every failure becomes onError with an ApiException, except code 0, which becomes
 * onSuccess(null).
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable proxy) {

    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = null;
        if (e instanceof ApiException) {
            exception = (ApiException) e;
            // An error code of 0 counts as success without data
            if (exception.getCode() == 0) {
                onSuccess(null);
                return;
            }
        } else {
            // Non-API errors get code -9 and the throwable's localized message.
            exception = new ApiException(-9, e.getLocalizedMessage());
        }
        onError(exception);
    }

    public void onError(ApiException es) {
        onFailure(es);
    }

    /**
     * The other name callers give the error hook: subclasses override either this or
     * onError(ApiException); errors reach whichever they override.
     */
    public void onFailure(ApiException e) {
    }

    public abstract void onSuccess(T data);

    @Override
    public void onComplete() {

    }
}
