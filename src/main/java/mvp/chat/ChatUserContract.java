/*
 * Model contract that fetches a ChatUserInfoBean for the given rongCloudToken.
 */
package mvp.chat;

import app.callback.ApiObserver;

import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;

public interface ChatUserContract {
    interface Model {
        void fetchChatUser(String rongCloudToken, ApiObserver<ChatUserInfoBean> callback);
    }
}
