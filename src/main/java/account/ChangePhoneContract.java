package account;

import app.mvp.BaseView;

/**
 * Checking the code of the old phone before binding a new one.
 */
public interface ChangePhoneContract {
    interface Presenter {
        void requestCode(String code);
    }

    interface View extends BaseView {
        /** The old code was accepted; go on to bind the new phone. */
        void onCancel();

        void onVerifyCodeError(int error);
    }
}
