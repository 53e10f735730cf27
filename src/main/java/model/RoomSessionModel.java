package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.event.RoomMatchEvent;
import app.room.contract.RoomSessionContract;

import com.telvavan.renvalor.base.request.exception.ApiException;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Quick room match (RoomMatchActivity): matching into a room, and leaving the match.
 */
public class RoomSessionModel implements RoomSessionContract.Model {

    /**
     * The answer is the matched room (roomId, roomType; none when no room is free): it reaches the
     * match page as a RoomMatchEvent tagged with targetId, the page's request tag.
     */
    @Override
    public void enterRoom(String roomId, long targetId, ApiObserver observer) {
        RoomApi.voiceMatch(roomId, targetId, new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> room) {
                RoomMatchEvent event = new RoomMatchEvent();
                event.requestTag = String.valueOf(targetId);
                event.success = room.get("roomId") != null;
                if (event.success) {
                    event.roomId = ((Number) room.get("roomId")).intValue();
                    event.roomType = ((Number) room.get("roomType")).intValue();
                }
                EventBus.getDefault().post(event);
                observer.onSuccess(room);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }

    @Override
    public void loadSession(ApiObserver observer) {
        RoomApi.voiceMatchOut(observer);
    }
}
