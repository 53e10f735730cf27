/*
 * Model has two untyped fetches that take no arguments. Presenter exposes loadData and release,
 * and View2 has loading, error and message calls.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface RoomManageContract {
    interface Presenter {
        void loadData();
        void release();
    }

    interface View2 extends BaseView {
        void showLoading();
        void hideLoading();
        void showError(String error);
        void showMessage(String message);
    }

    interface Model {
        void fetchRoomInfo(ApiObserver callback);
        void fetchRoomSetting(ApiObserver callback);
    }
}
