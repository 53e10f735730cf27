/*
 * Logs in with an account and password. The presenter's requestToken pairs with the model's login,
 * and the view gets the TokenBean or an error code with a message.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.TokenBean;

public interface PasswordLoginContract {
    interface Model {
        void login(String account, String password, ApiObserver<TokenBean> observer);
    }

    interface Presenter {
        void requestToken(String account, String password);
    }

    interface View extends BaseView {
        void onLoginSuccess(TokenBean tokenBean);

        void onLoginError(int code, String message);
    }
}
