/*
 * Chat request model contract: setting friend integral state, a goods draw by user token, and a
 * cached voice value delivered as an Integer.
 */
package mvp.chat;

import app.callback.ApiObserver;

public interface ChatRequestContract {
    interface Model {
        void setFriendIntegralState(int isFollowing, ApiObserver callback);

        void requestGoodsDraw(String userToken, ApiObserver callback);

        void getCachedUserVoice(String rongCloudToken, ApiObserver<Integer> callback);
    }
}
