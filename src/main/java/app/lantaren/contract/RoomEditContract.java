/*
 * A view that shows room info with a message or an edit error code, a save operation reporting
 * through an Object observer, and an edit callback.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.RoomInfo;

/** 房间编辑接口 */
public interface RoomEditContract {

    interface RoomEditView extends BaseView {
        void showRoomInfo(RoomInfo info, String msg);
        void showEditError(int errorCode);
    }

    interface RoomEditOps {
        void saveRoomInfo(String roomName, int seatNo, String ktvOp, ApiObserver<Object> callback);
    }

    interface RoomEditCallback {
        void onRoomEdited(String name, int type, String roomId);
    }
}
