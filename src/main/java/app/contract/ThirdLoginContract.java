/*
 * Has one path per platform: the QQ calls take no argument, while the WeChat calls take the
 * TokenBean from the login. Each path ends in a success callback with that platform's profile
 * bean, or a failure callback that receives the ApiException itself rather than a code.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.QQUserInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;

/**
 * Profile of the QQ or WeChat account, read to prefill registration.
 */
public interface ThirdLoginContract {
    interface ThirdLoginModel {
        void getQqUserInfo(ApiObserver<QQUserInfo> observer);

        void getWeChatUserInfo(TokenBean tokenBean, ApiObserver<WeChatUserInfoBean> observer);
    }

    interface ThirdLoginPresenterApi {
        void fetchQqUserInfo();

        void fetchWeChatUserInfo(TokenBean tokenBean);
    }

    interface ThirdLoginView extends BaseView {
        void onQqUserInfoSuccess(QQUserInfo qqUserInfo);

        void onQqUserInfoFailed(ApiException exception);

        void onWeChatUserInfoSuccess(WeChatUserInfoBean weChatUserInfoBean);

        void onWeChatUserInfoFailed(ApiException exception);
    }
}
