/*
 * A view for a rank type or a rank error code, an operation that submits a rank change through an
 * Object observer, and a rank-change callback.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

/** 房间排名接口 */
public interface RoomRankContract {

    interface RoomRankView extends BaseView {
        void showRank(int rankType);
        void showRankError(int errorCode);
    }

    interface RoomRankOps {
        void submitRank(int roomId, int rankType, int rankDifference, ApiObserver<Object> callback);
    }

    /** 房间排名接口 */
    interface RoomRankCallback {
        void onRankChanged(int roomId, int rankType, int rankMold);
    }
}
