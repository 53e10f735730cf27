/*
 * Submits the bind type, phone, new code and old code to the model's bindPhone. requestCode,
 * shared with ChangePhoneContract, pairs with the model's sendCode for the old phone's code. Bind
 * results and code results reach the view separately.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import account.ChangePhoneContract;

/**
 * Binding a phone number (bind type "1" new, "3" change) and checking the code of the old one.
 */
public interface BindPhoneContract {
    interface Model {
        void bindPhone(String bindType, String phone, String code, String oldCode, ApiObserver<Object> observer);

        void sendCode(String code, ApiObserver<Object> observer);
    }

    interface BindPhonePresenterApi {
        void submitRequest(String bindType, String phone, String code, String oldCode);
    }

    interface Presenter extends BindPhonePresenterApi, ChangePhoneContract.Presenter {
        void requestCode(String code);
    }

    interface View extends BaseView {
        void onBindSuccess();

        void onBindError(int code, String message);

        void onCodeSent();

        void onCodeError(int code);
    }

    /**
     * Adds nothing to View, so it is only a second name for the same callbacks.
     */
    interface BindPhoneView extends View {
    }
}
