/*
 * Searches voice rooms by tag one page at a time, forwarding the tag, page, page size and observer
 * to RoomApi.searchVoiceRooms.
 */
package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.room.contract.RoomSearchContract;

import com.telvavan.renvalor.main.bean.RoomListRespBean;

public class RoomSearchModel implements RoomSearchContract.Model {

    @Override
    public void loadRoomsByTag(String tag, int page, int pageSize, ApiObserver<RoomListRespBean> observer) {
        RoomApi.searchVoiceRooms(tag, page, pageSize, observer);
    }
}
