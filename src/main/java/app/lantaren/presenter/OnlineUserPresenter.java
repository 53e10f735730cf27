/*
 * Loads pages of room members and sends invitations through the model, then passes the outcome to
 * the attached views. onMemberJoined forwards the cursor, timestamp and index unchanged. It
 * converts each response bean to UserInfo before showing the list, and on any error it shows the
 * empty state. onMemberInvited reports success with onLoadEnd and failure with onLoadStart. No
 * state is kept between calls.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.data.remote.RoomApiAdapter;
import app.mvp.WeakViewList;
import app.lantaren.contract.RoomMemberContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserPresenter extends WeakViewList<RoomMemberContract.RoomMemberView>
        implements RoomMemberContract.RoomMemberCallback {

    public RoomMemberContract.RoomMemberOps model = new RoomApiAdapter();

    public OnlineUserPresenter(RoomMemberContract.RoomMemberView view) {
        super(view);
    }

    @Override
    public void onMemberJoined(int roomId, String cursor, long timestamp, int index) {
        model.loadMembers(roomId, cursor, timestamp, index, new ApiObserver<List<UserInfoRespBean>>() {
            @Override
            public void onSuccess(List<UserInfoRespBean> data) {
                // Builds a new list in response order. A zero-length response shows an empty list
                // rather than the empty state.
                List<UserInfo> users = new ArrayList<>();
                for (UserInfoRespBean bean : data) {
                    users.add(bean.toUserInfo());
                }
                forEachView((RoomMemberContract.RoomMemberView view) -> {
                    view.showMembers(users);
                });
            }

            @Override
            public void onError(ApiException e) {
                // Every error maps to the same empty state. The error code is not passed on.
                forEachView((RoomMemberContract.RoomMemberView view) -> {
                    view.onEmpty();
                });
            }
        });
    }

    @Override
    public void onMemberInvited(int roomId, String memberId, String context) {
        model.sendInvite(roomId, memberId, context, new ApiObserver() {
            @Override
            public void onError(ApiException e) {
                forEachView((RoomMemberContract.RoomMemberView view) -> {
                    view.onLoadStart();
                });
            }

            @Override
            public void onSuccess(Object o) {
                forEachView((RoomMemberContract.RoomMemberView view) -> {
                    view.onLoadEnd();
                });
            }
        });
    }
}
