/*
 * A view for a play list or an empty state, a load taking a room id and keyword, and a click
 * callback with those same two arguments, so it can forward them to the load.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.RoomPlayInfo;

import java.util.List;

/** 房间玩法接口 */
public interface RoomPlayContract {

    interface RoomPlayView extends BaseView {
        void showPlayList(List<RoomPlayInfo> list);
        void showEmpty();
    }

    interface RoomPlayOps {
        void loadPlayList(int roomId, String keyword, ApiObserver<List<RoomPlayInfo>> callback);
    }

    /** 房间玩法接口 */
    interface RoomPlayCallback {
        void onPlayItemClick(int roomId, String keyword);
    }
}
