/*
 * LoginListener holds the screen's actions: one per way of logging in, plus the Ali auth check and
 * the activity-result and destroy hooks. The Model turns each credential into a TokenBean and
 * reads the QQ or WeChat profile. The View hears every login result through one callback keyed by
 * login type, and hears the loaded User separately.
 */
package app.contract;

import android.content.Intent;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.QQUserInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;

/**
 * Login entry: phone code, WeChat, QQ and Ali one-click logins, each answered with a TokenBean.
 */
public interface LoginEntryContract {
    interface LoginListener {
        void loginWithWeChat();

        void startAliAuthVerify(int reactType);

        void loginWithAliAuth();

        void loginWithQq();

        void loginWithPhone(String phone, String code);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDestroy();
    }

    interface Model {
        void loginByPhone(String phone, String code, ApiObserver<TokenBean> observer);

        void loginByAliToken(String token, ApiObserver<TokenBean> observer);

        void loginByQq(String openId, String accessToken, ApiObserver<TokenBean> observer);

        void loginByWeChat(String code, ApiObserver<TokenBean> observer);

        void fetchQqUserInfo(ApiObserver<QQUserInfo> observer);

        /**
         * This takes the TokenBean of the WeChat login, because the profile request uses the
         * tokens it carries.
         */
        void fetchWeChatUserInfo(TokenBean tokenBean, ApiObserver<WeChatUserInfoBean> observer);
    }

    interface View extends BaseView {
        void onLoginCallback(int loginType, int code, Object data);

        void onUserLoaded(User user);
    }
}
