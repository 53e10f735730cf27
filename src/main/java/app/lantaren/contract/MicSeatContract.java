/*
 * A view that shows seat users and refreshes single seats. Operations load seats by page and take
 * or leave a seat, each through an observer. A callback reports seat updates, locks and closes.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.List;

/** 上麦接口 */
public interface MicSeatContract {

    interface MicSeatView extends BaseView {
        void onSeatsLoaded();
        void showLeftSeats();
        void showRightSeats();
        void showSeatUsers(List<UserInfo> users);
        void showSeatUser(UserInfo user);
        void updateSeat(int seatNo);
    }

    interface MicSeatOps {
        /**
         * Results are UserInfoRespBean items while showSeatUsers takes UserInfo, so they must be
         * converted before reaching the view.
         */
        void loadSeats(int pageIndex, int operateType, ApiObserver<List<UserInfoRespBean>> callback);
        void takeSeat(int seatNo, int jumpType, UserInfo mode, ApiObserver callback);
        void leaveSeat(int seatNo, int roomKtvOp, UserInfo data, ApiObserver callback);
    }

    /** 上麦接口 */
    interface MicSeatCallback {
        void onSeatUpdated(int index, int type, UserInfo data, int flag);
        void onSeatLocked(int lockState, int state, UserInfo userInfo);
        void onSeatClosed(int seat, int roomKtvOp);
    }
}
