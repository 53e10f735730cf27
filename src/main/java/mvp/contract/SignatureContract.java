/*
 * Presenter.submitSignature and Model.updateSignature take the same text. View2 shows the text and
 * receives an int through onSignatureLimit.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface SignatureContract {

    interface Presenter {
        void submitSignature(String text);
    }

    interface View2 extends BaseView {
        void showSignature(String text);
        void onSignatureLimit(int n);
    }

    interface Model {
        void updateSignature(String text, ApiObserver callback);
    }
}
