package app.im;

import io.rong.imlib.RongIMClient;

/**
 * Result of an ImManager call: onSuccess with the value, or onError with the IM error code.
 * Implementations name their error handler differently (onError, onFailure, onFailed,
 * onLoadError, onConversationsError); onError hands the code down that chain, so whichever one
 * an implementation overrides is the one that runs.
 */
public interface IMCallback<T> {

    void onSuccess(T data);

    default void onError(RongIMClient.ErrorCode code) {
        onFailure(code);
    }

    default void onFailure(RongIMClient.ErrorCode code) {
        onFailed(code);
    }

    default void onFailed(RongIMClient.ErrorCode code) {
        onLoadError(code);
    }

    default void onLoadError(RongIMClient.ErrorCode code) {
        onConversationsError(code);
    }

    default void onConversationsError(RongIMClient.ErrorCode code) {
    }
}
