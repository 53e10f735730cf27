/*
 * Loads a chat user by id. The presenter's loadUserInfo pairs with the model's fetchUserInfo, and
 * the view shows the resulting ChatUserInfoBean or an int error code.
 */
package app.chat.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;

public interface UserInfoContract {
    interface Model {
        void fetchUserInfo(String userId, ApiObserver<ChatUserInfoBean> callback);
    }

    interface Presenter {
        void loadUserInfo(String userId);
    }

    interface View extends BaseView {
        void showUserInfo(ChatUserInfoBean bean);

        void showUserInfoError(int errorCode);
    }
}
