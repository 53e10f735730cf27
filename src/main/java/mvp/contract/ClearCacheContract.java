/*
 * Model contract for clearing the cache, with the result delivered as a String.
 */
package mvp.contract;

import app.callback.ApiObserver;

public interface ClearCacheContract {
    interface Model {
        void clearCache(ApiObserver<String> callback);
    }
}
