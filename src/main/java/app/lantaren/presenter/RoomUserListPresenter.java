/*
 * Loads the users of the current room, using the room id and type from RoomManager. Each response
 * bean is converted with toUserInfo, the result is sorted with RoomUserComparator, and the sorted
 * list goes to the view. A failure only calls onUserListLoadFailed.
 */
package app.lantaren.presenter;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import contract.RoomUserListContract;

import model.RoomUserListModel;

import app.presenter3.BaseModelPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.social.RoomManager;

public class RoomUserListPresenter extends BaseModelPresenter<RoomUserListModel, RoomUserListContract.View> implements RoomUserListContract.Presenter {

    @Override
    public void loadUserList() {
        int roomId = RoomManager.instance().getRoomId();
        int roomType = RoomManager.instance().getRoomType();
        ((RoomUserListModel) model).getUserList(roomId, roomType, new ApiCallback<List<UserInfoRespBean>>() {
            @Override
            public void onSuccess(List<UserInfoRespBean> list) {
                runOnView(view -> {
                    // userList is a raw ArrayList, so the converted elements are not type-checked
                    // here.
                    ArrayList userList = new ArrayList<>();
                    for (UserInfoRespBean bean : list) {
                        userList.add(bean.toUserInfo());
                    }
                    // Inside this lambda "this" is the anonymous ApiCallback, not the presenter,
                    // so that is the object the comparator receives.
                    Collections.sort(userList, new RoomUserComparator(this));
                    view.onUserListLoaded(userList);
                });
            }

            @Override
            public void onFailure(ApiException e) {
                runOnView(view -> view.onUserListLoadFailed());
            }
        });
    }
}
