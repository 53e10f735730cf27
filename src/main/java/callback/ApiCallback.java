package callback;

import com.telvavan.renvalor.base.request.exception.ApiException;

/**
 * Result callback the room models hand to their presenters: onSuccess with the unwrapped data, or
 * onFailure with the ApiException of a failed request.
 */
public interface ApiCallback<T> {

    void onSuccess(T data);

    void onFailure(ApiException e);
}
