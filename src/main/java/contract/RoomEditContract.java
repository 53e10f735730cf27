package contract;

import app.mvp.BaseView;

import callback.ApiCallback;

/**
 * Editing one room attribute: type is the attribute key, content its new value.
 */
public interface RoomEditContract {
    interface Model {
        void edit(int id, String type, String content, ApiCallback callback);
    }

    interface Presenter {
        void edit(int id, String type, String content);
    }

    interface View extends BaseView {
        void onEditSuccess(String content);

        void onEditFailed(int code, String content);
    }
}
