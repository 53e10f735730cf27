package app.chat3;

import api.request.ChatApi;
import api.request.UserApi;
import app.callback.ApiObserver;
import app.chat.contract.UserInfoContract;

import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;

/**
 * Chat user lookup by id, plus the own-user calls of the login screens: skipping registration
 * ("user_skip_attr") and reading the own user ("user_self").
 */
public class UserInfoModelImpl implements UserInfoContract.Model, app.contract.UserInfoContract.UserInfoModel {

    @Override
    public void fetchUserInfo(String userId, ApiObserver<ChatUserInfoBean> callback) {
        ChatApi.getCachedUser(userId, callback);
    }

    /**
     * Registration skipped: the server gives the new user default attributes and returns the user.
     */
    public void fetchUserInfo(ApiObserver<Object> observer) {
        UserApi.getSkipAttr(observer);
    }

    @Override
    public void checkUserInfo(ApiObserver<Object> observer) {
        UserApi.getSkipAttr(observer);
    }

    public void getUserInfo(ApiObserver<Object> observer) {
        UserApi.getSelfUser(observer);
    }
}
