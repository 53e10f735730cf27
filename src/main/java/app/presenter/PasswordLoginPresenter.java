/*
 * Presenter for account-and-password login that sends credentials through PasswordLoginModelImpl
 * and hands the resulting token or error to every live view.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.PasswordLoginContract;
import app.data.PasswordLoginModelImpl;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.TokenBean;

public class PasswordLoginPresenter extends WeakViewList<PasswordLoginContract.View> implements PasswordLoginContract.Presenter {
    public PasswordLoginContract.Model model;

    public PasswordLoginPresenter(PasswordLoginContract.View view) {
        super(view);
        model = new PasswordLoginModelImpl();
    }

    @Override
    public void requestToken(String account, String password) {
        model.login(account, password, new ApiObserver<TokenBean>() {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                // The TokenBean goes to the views as is; this presenter neither stores it nor
                // loads the user.
                forEachView(view -> view.onLoginSuccess(tokenBean));
            }

            @Override
            public void onError(ApiException exception) {
                // Failures pass on both the server code and the message.
                forEachView(view -> view.onLoginError(exception.getCode(), exception.getMessage()));
            }
        });
    }
}
