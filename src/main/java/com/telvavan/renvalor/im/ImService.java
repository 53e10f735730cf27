package com.telvavan.renvalor.im;

import app.callback.ApiObserver;

/**
 * IM token contract: the model fetches the IM token from the app server, the requester asks for
 * it, and the callback connects with it or reports the failure.
 */
public interface ImService {

    interface ImCallback extends app.mvp.BaseView {
        void connect(String token);

        void onTokenFailed(int httpCode);

        default void onDataLoaded(String token) {
            connect(token);
        }

        default void onDataError(int httpCode) {
            onTokenFailed(httpCode);
        }
    }

    interface TokenRequester {
        void loadData();

        default void requestToken() {
            loadData();
        }
    }

    interface Model {
        void fetchData(ApiObserver<String> observer);
    }
}
