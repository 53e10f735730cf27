/*
 * Forwards three room operations to LantaRenApi, each adding an empty string as the last value
 * before the callback.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.RoomGiftContract;

import api.request.LantaRenApi;

/**
 * Adapts LantaRenApi to RoomGiftContract.RoomGiftOps.
 */
public class ObjectApiAdapter implements RoomGiftContract.RoomGiftOps {

    @Override
    public void sendFreeGift(int id, ApiObserver<Object> callback) {
        LantaRenApi.cleanMicrophonePic(id, "", callback);
    }

    @Override
    public void sendBatch(int id, ApiObserver<Object> callback) {
        LantaRenApi.cleanMicrophoneName(id, "", callback);
    }

    @Override
    public void sendGift(int userId, long slotIndex, ApiObserver<Object> callback) {
        // slotIndex is a long here, unlike the int ids of the other two methods, and goes second.
        LantaRenApi.disableMicrophone(userId, slotIndex, "", callback);
    }
}
