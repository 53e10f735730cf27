package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.room.contract.RoomListContract;

import com.telvavan.renvalor.main.bean.RoomListRespBean;

/**
 * Recommended rooms, one page at a time; isMore goes along as the match flag.
 */
public class RoomListModel implements RoomListContract.Model {

    @Override
    public void loadRooms(int page, int pageSize, boolean isMore, ApiObserver<RoomListRespBean> observer) {
        RoomApi.getVoiceRecommend(page, pageSize, isMore, observer);
    }
}
