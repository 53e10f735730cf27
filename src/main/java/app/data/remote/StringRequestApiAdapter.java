/*
 * Saves room info by handing the name, channelLevel and description straight to
 * LantaRenApi.addRoom; the Object result comes back through the callback.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.RoomEditContract;

import api.request.LantaRenApi;

/**
 * Adapts LantaRenApi to RoomEditContract.RoomEditOps.
 */
public class StringRequestApiAdapter implements RoomEditContract.RoomEditOps {

    @Override
    public void saveRoomInfo(String roomName, int channelLevel, String description, ApiObserver<Object> callback) {
        LantaRenApi.addRoom(roomName, channelLevel, description, callback);
    }
}
