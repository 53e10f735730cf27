package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.room.contract.FriendListContract;

import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

import java.util.List;

/**
 * Friends together with the rooms they are in (OnlineCPActivity).
 */
public class FriendListModel implements FriendListContract.Model {

    @Override
    public void loadFriends(ApiObserver<List<FriendInfoBean>> observer) {
        RoomApi.getFriendRoomList(observer);
    }
}
