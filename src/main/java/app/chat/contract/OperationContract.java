/*
 * The presenter hands a friend id and a remark to the model's submit. The view's generic
 * onOperationSuccess and onOperationFailed forward to its own onSaveSuccess and onSaveFailed.
 */
package app.chat.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

/**
 * Saving a friend's remark name (RemarkActivity).
 */
public interface OperationContract {
    interface Model {
        void submit(int friendId, String remark, ApiObserver callback);
    }

    interface Presenter {
        void submitOperation(int friendId, String remark);
    }

    interface View extends BaseView {
        void onSaveSuccess();

        void onSaveFailed();

        default void onOperationSuccess() {
            onSaveSuccess();
        }

        default void onOperationFailed() {
            onSaveFailed();
        }
    }
}
