/*
 * Loads the room's admin users: getUserList asks LantaRenApi.getRoomAdminUsers using the room id
 * and relays the resulting List<UserInfoRespBean> or error to the ApiCallback.
 */
package model;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.mvp.BasePresenter;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.List;

/**
 * Created by BaseModelPresenter through reflection, hence the BasePresenter base.
 */
public class RoomUserListModel extends BasePresenter {

    public void getUserList(int roomId, int roomType, ApiCallback<List<UserInfoRespBean>> callback) {
        // On success the list is handed through unchanged; on failure onFailure receives the same
        // ApiException.
        LantaRenApi.getRoomAdminUsers(roomId, 0, new ApiObserver<List<UserInfoRespBean>>() {
            @Override
            public void onSuccess(List<UserInfoRespBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onFailure(e);
            }
        });
    }
}
