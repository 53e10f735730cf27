/*
 * Fills the seat-user view with the current room's user list: onRefresh asks the model for page 1
 * of the room, converts each UserInfoRespBean to a UserInfo and shows them, or shows the empty
 * state on a null or empty answer.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.presenter3.BaseModelPresenter;
import app.data.remote.RoomUserListApiAdapter;
import app.lantaren.contract.SeatUserContract;
import app.social.RoomController;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the system administrators present in the current room for the inspection screen. The
 * whole list comes in one page.
 */
public class OnlineUserPresenter3 extends BaseModelPresenter<RoomUserListApiAdapter, SeatUserContract.SeatUserView> implements SeatUserContract.SeatUserCallback {

    @Override
    public void onRefresh() {
        // The page is fixed at 1 and no later page is requested, so the whole list must come back
        // in this one call.
        model.loadSeatUsers(RoomController.getInstance().getRoomIdValue(), 1, new ApiObserver<List<UserInfoRespBean>>() {
            @Override
            public void onSuccess(List<UserInfoRespBean> data) {
                if (data == null || data.isEmpty()) {
                    runOnView(view -> view.showEmpty());
                    return;
                }
                List<UserInfo> users = new ArrayList<>();
                for (UserInfoRespBean bean : data) {
                    users.add(bean.toUserInfo());
                }
                runOnView(view -> view.showSeatUsers(users));
            }

            @Override
            public void onError(ApiException e) {
                // An error looks the same to the view as an empty room; no error code is passed
                // on.
                runOnView(view -> view.showEmpty());
            }
        });
    }
}
