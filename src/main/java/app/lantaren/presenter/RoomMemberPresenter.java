/*
 * Sends mic-seat requests through the model and forwards the results to the attached views.
 * onSeatClosed calls loadSeats, onSeatLocked calls takeSeat, and onSeatUpdated calls leaveSeat.
 * Only loadSeats uses the server reply, turning each bean into a UserInfo. The other two echo
 * caller-supplied values back to the views once the server accepts the request. Each failure has
 * its own view method.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.data.remote.UserInfoApiAdapter;
import app.mvp.WeakViewList;
import app.lantaren.contract.MicSeatContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.ArrayList;
import java.util.List;

public class RoomMemberPresenter extends WeakViewList<MicSeatContract.MicSeatView>
        implements MicSeatContract.MicSeatCallback {

    public MicSeatContract.MicSeatOps model = new UserInfoApiAdapter();

    public RoomMemberPresenter(MicSeatContract.MicSeatView view) {
        super(view);
    }

    @Override
    public void onSeatClosed(int roomId, int seatIndex) {
        model.loadSeats(roomId, seatIndex, new ApiObserver<List<UserInfoRespBean>>() {
            @Override
            public void onSuccess(List<UserInfoRespBean> data) {
                // Each response bean becomes a UserInfo, keeping the server's order.
                List<UserInfo> users = new ArrayList<>();
                for (UserInfoRespBean bean : data) {
                    users.add(bean.toUserInfo());
                }
                forEachView((MicSeatContract.MicSeatView view) -> {
                    view.showSeatUsers(users);
                });
            }

            @Override
            public void onError(ApiException e) {
                forEachView((MicSeatContract.MicSeatView view) -> {
                    // On error, views get onSeatsLoaded with no data, so they must not expect a
                    // list here.
                    view.onSeatsLoaded();
                });
            }
        });
    }

    @Override
    public void onSeatLocked(int roomId, int seatIndex, UserInfo user) {
        model.takeSeat(roomId, seatIndex, user, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                forEachView((MicSeatContract.MicSeatView view) -> {
                    // Shows the user that was passed in; the success payload is ignored.
                    view.showSeatUser(user);
                });
            }

            @Override
            public void onError(ApiException e) {
                forEachView((MicSeatContract.MicSeatView view) -> {
                    view.showLeftSeats();
                });
            }
        });
    }

    @Override
    public void onSeatUpdated(int roomId, int id, UserInfo user, int status) {
        model.leaveSeat(roomId, id, user, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                forEachView((MicSeatContract.MicSeatView view) -> {
                    // The status shown is the caller's value, forwarded only after the server
                    // accepts the leave.
                    view.updateSeat(status);
                });
            }

            @Override
            public void onError(ApiException e) {
                forEachView((MicSeatContract.MicSeatView view) -> {
                    // Failure gets its own view call, separate from the load and take failures.
                    view.showRightSeats();
                });
            }
        });
    }
}
