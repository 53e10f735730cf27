package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.room.contract.RoomSessionContract;

/**
 * Quick room match (RoomMatchActivity): matching into a room, and leaving the match.
 */
public class RoomSessionModel implements RoomSessionContract.Model {

    @Override
    public void enterRoom(String roomId, long targetId, ApiObserver observer) {
        RoomApi.voiceMatch(roomId, targetId, observer);
    }

    @Override
    public void loadSession(ApiObserver observer) {
        RoomApi.voiceMatchOut(observer);
    }
}
