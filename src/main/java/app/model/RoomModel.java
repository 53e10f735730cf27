package app.model;

import api.request.RoomApi;
import app.callback.ApiObserver;

import com.telvavan.renvalor.main.bean.RoomListRespBean;

import java.util.List;

/**
 * Room search data: hot search words, recommended rooms and the rooms matching a keyword.
 */
public class RoomModel {

    public void loadRoomNames(ApiObserver<List<String>> observer) {
        RoomApi.getVoiceSearchHosts(observer);
    }

    public void loadAudioRooms(ApiObserver<List<RoomListRespBean.CylaRaInfo>> observer) {
        RoomApi.getVoiceSearchRecommend(observer);
    }

    public void loadRoomList(String keyword, int page, int size, ApiObserver<RoomListRespBean> observer) {
        RoomApi.searchVoiceRoomsByKeyword(keyword, page, size, observer);
    }
}
