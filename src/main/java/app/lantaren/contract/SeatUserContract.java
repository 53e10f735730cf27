/*
 * A view for seat users or an empty state, one paged load operation, and a refresh callback with
 * no arguments.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.List;

/** 座位用户接口 */
public interface SeatUserContract {

    interface SeatUserView extends BaseView {
        void showSeatUsers(List<UserInfo> users);
        void showEmpty();
    }

    /**
     * Results arrive as
     * UserInfoRespBean items.
     */
    interface SeatUserOps {
        /**
         * showSeatUsers takes UserInfo, so each loaded item is converted before display.
         */
        void loadSeatUsers(int pageIndex, int operateType, ApiObserver<List<UserInfoRespBean>> callback);
    }

    /** 座位用户接口 */
    interface SeatUserCallback {
        void onRefresh();
    }
}
