package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

/**
 * Sending an SMS code to a phone; the value is the code type ("1" bind, "2" old phone, "3" change).
 */
public interface AccountContract {
    interface AccountModel {
        void updateAccount(String phone, String type, ApiObserver<Object> observer);
    }

    interface AccountPresenterApi {
        void updateAccount(String key, String value);
    }

    interface AccountView extends BaseView {
        void onUpdateAccountSuccess(String key);

        void onUpdateAccountFailed(int errorCode);
    }
}
