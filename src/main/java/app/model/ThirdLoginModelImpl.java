/*
 * Serves the QQ and WeChat profile reads of the third-party login contract by forwarding each
 * call, with its observer, to a LoginEntryModelImpl.
 */
package app.model;

import app.callback.ApiObserver;
import app.contract.ThirdLoginContract;
import app.data.LoginEntryModelImpl;

import com.telvavan.renvalor.login.bean.QQUserInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;

/**
 * Same profile reads as the login entry model.
 */
public class ThirdLoginModelImpl implements ThirdLoginContract.ThirdLoginModel {
    /**
     * Created with the model and public, so code that replaces it changes where both reads go.
     */
    public LoginEntryModelImpl loginModel = new LoginEntryModelImpl();

    @Override
    public void getQqUserInfo(ApiObserver<QQUserInfo> observer) {
        loginModel.fetchQqUserInfo(observer);
    }

    @Override
    public void getWeChatUserInfo(TokenBean tokenBean, ApiObserver<WeChatUserInfoBean> observer) {
        loginModel.fetchWeChatUserInfo(tokenBean, observer);
    }
}
