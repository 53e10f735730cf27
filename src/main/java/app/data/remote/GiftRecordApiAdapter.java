/*
 * Sends gift record queries to LantaRenApi with arguments unchanged; loadGiftRecords gets a typed
 * list back, while the summary callback is a raw ApiObserver.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.GiftRecordContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.lantaren.bean.resp.GiftRecordRespBean;

import java.util.List;

/**
 * Adapts LantaRenApi to GiftRecordContract.GiftRecordOps.
 * Maps 2 API methods to 2 operations.
 */
public class GiftRecordApiAdapter implements GiftRecordContract.GiftRecordOps {

    @Override
    public void loadGiftRecords(int userId, int slotIndex, ApiObserver<List<GiftRecordRespBean>> callback) {
        LantaRenApi.getRoomSendRank(userId, slotIndex, callback);
    }

    @Override
    public void loadGiftSummary(int slotIndex, int configId, ApiObserver callback) {
        // slotIndex goes first and configId second, then the callback.
        LantaRenApi.cleanRoomSendRank(slotIndex, configId, callback);
    }
}
