/*
 * Presenter that passes two view actions to a PermissionListenerImpl requester and sends each
 * callback's outcome to every view held by the WeakViewList base through forEachView.
 */
package app.media;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.permission.PermissionListenerImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import renvalor.contract.LoginContract;

public class CodePresenter extends WeakViewList<LoginContract.LoginPageView> implements LoginContract.LoginView {

    public final PermissionListenerImpl requester = new PermissionListenerImpl();

    public CodePresenter(LoginContract.LoginPageView view) {
        super(view);
    }

    @Override
    public void hideLoading() {

        // Starts an auth request: on success, the text of the returned data's toString is passed
        // to showError on each view, and on failure each view is dismissed.
        requester.requestAuth(new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                forEachView(v -> v.showError(data.toString()));
            }

            @Override
            public void onFailure(ApiException ex) {
                forEachView(v -> v.dismiss());
            }
        });
    }

    @Override
    public void showMessage(String phone) {
        // The phone value goes straight to requestLogin: a failure calls showLoading on each view,
        // and a success calls showLoginPage.
        requester.requestLogin(phone, new ApiObserver() {
            @Override
            public void onFailure(ApiException ex) {
                forEachView(v -> v.showLoading());
            }

            @Override
            public void onSuccess(Object data) {
                forEachView(v -> v.showLoginPage());
            }
        });
    }

}
