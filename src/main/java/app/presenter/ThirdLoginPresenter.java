/*
 * Fetches a user profile from one of two third-party sign-in providers, QQ or WeChat, and relays
 * the result to the views. The two methods are independent and each issues one model call. The
 * WeChat call forwards a token bean supplied by the caller.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.ThirdLoginContract;
import app.model.ThirdLoginModelImpl;
import app.mvp.WeakViewList;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.QQUserInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;

public class ThirdLoginPresenter extends WeakViewList<ThirdLoginContract.ThirdLoginView> implements ThirdLoginContract.ThirdLoginPresenterApi {

    public ThirdLoginContract.ThirdLoginModel model = new ThirdLoginModelImpl();

    public ThirdLoginPresenter(ThirdLoginContract.ThirdLoginView thirdLoginView) {
        super(thirdLoginView);
    }

    @Override
    public void fetchQqUserInfo() {
        model.getQqUserInfo(new ApiObserver<QQUserInfo>() {
            @Override
            public void onSuccess(QQUserInfo userInfoBean) {
                forEachView(view -> view.onQqUserInfoSuccess(userInfoBean));
            }

            @Override
            public void onError(ApiException error) {
                // Failures here pass the whole ApiException to the view rather than just its code,
                // so the view can read any detail it carries.
                forEachView(view -> view.onQqUserInfoFailed(error));
            }
        });
    }

    @Override
    public void fetchWeChatUserInfo(TokenBean tokenBean) {
        model.getWeChatUserInfo(tokenBean, new ApiObserver<WeChatUserInfoBean>() {
            @Override
            public void onSuccess(WeChatUserInfoBean data) {
                forEachView(view -> view.onWeChatUserInfoSuccess(data));
            }

            @Override
            public void onError(ApiException error) {
                forEachView(view -> view.onWeChatUserInfoFailed(error));
            }
        });
    }
}
