/*
 * Declares the login contracts: a page view that shows the page, loading, dismissal and errors; a
 * lighter view for hiding loading and showing messages; and a model with an auth request and a
 * login request that takes an aliToken.
 */
package renvalor.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface LoginContract {

    interface LoginPageView extends BaseView {
        void showLoginPage();

        void showLoading();

        void dismiss();

        void showError(String message);

    }

    interface LoginView {
        void hideLoading();

        void showMessage(String message);
    }

    interface LoginModel {

        void requestAuth(ApiObserver callback);

        void requestLogin(String aliToken, ApiObserver callback);
    }
}
