package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.room.contract.GiftCountContract;

/**
 * The one count for UnreadCountPresenter, from the "voice_welcome" call.
 */
public class GiftCountModel implements GiftCountContract.Model {

    @Override
    public void loadCount(ApiObserver<Integer> observer) {
        RoomApi.getVoiceWelcome(observer);
    }
}
