/*
 * Model contract that rolls back one message, identified by user id and message id.
 */
package mvp.chat;

import app.callback.ApiObserver;

public interface MessageRollbackContract {
    interface Model {
        void rollbackMessage(String userId, String rongCloudMessageId, ApiObserver callback);
    }
}
