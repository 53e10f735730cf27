/*
 * requestAdmins and Model.fetchAdmins both take only a room id, and the Model result is untyped.
 * View2 gets admin changes by user and room id, or an error code.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface RoomAdminContract {
    interface Presenter {
        void requestAdmins(int roomId);
    }

    interface Model {
        void fetchAdmins(int roomId, ApiObserver callback);
    }

    interface View2 extends BaseView {
        void showAdminChange(int userId, int roomId);
        void showAdminError(int errorCode);
    }
}
