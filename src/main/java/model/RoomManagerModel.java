/*
 * Adds or removes a room admin: each method passes the room and the user to the matching
 * LantaRenApi call, with the callback wrapped as an observer.
 */
package model;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.mvp.BasePresenter;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * Created by BaseModelPresenter through reflection, hence the BasePresenter base.
 */
public class RoomManagerModel extends BasePresenter {

    public void addManager(int roomId, int roomType, UserInfo info, ApiCallback callback) {
        // LantaRenApi takes the room type before the room id, the reverse of this method's
        // parameter order.
        LantaRenApi.addAdmin(roomType, roomId, info, wrap(callback));
    }

    public void removeManager(int roomId, int roomType, UserInfo info, ApiCallback callback) {
        LantaRenApi.removeAdmin(roomType, roomId, info, wrap(callback));
    }

    /**
     * Adapts an ApiObserver to an ApiCallback: onSuccess forwards the data, and onError becomes
     * onFailure with the same exception.
     */
    private static ApiObserver<Object> wrap(ApiCallback callback) {
        return new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onFailure(e);
            }
        };
    }
}
