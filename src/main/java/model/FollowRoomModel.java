/*
 * Loads the followed rooms by handing the observer directly to RoomApi.getFollowRooms, which
 * answers with a list of FollowRoomBean.
 */
package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.room.contract.FollowRoomContract;

import com.telvavan.renvalor.main.bean.FollowRoomBean;

import java.util.List;

public class FollowRoomModel implements FollowRoomContract.Loader {

    @Override
    public void load(ApiObserver<List<FollowRoomBean>> observer) {
        RoomApi.getFollowRooms(observer);
    }
}
