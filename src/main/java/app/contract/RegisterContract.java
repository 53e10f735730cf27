/*
 * Presenter and model each take a single RegisterInfo. The view gets the resulting User, or an
 * error code together with its message.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.RegisterInfo;
import com.telvavan.renvalor.login.bean.User;

public interface RegisterContract {
    interface RegisterModel {
        void register(RegisterInfo registerInfo, ApiObserver<Object> observer);
    }

    interface RegisterPresenterApi {
        void register(RegisterInfo registerInfo);
    }

    interface RegisterView extends BaseView {
        void onRegisterSuccess(User user);

        void onRegisterFailed(int errCode, String errMsg);
    }
}
