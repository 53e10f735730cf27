/*
 * Five of the seven profit operations forward to one static LantaRenApi call each, passing the
 * caller's values and callback in the order received. The class holds no state, so any instance
 * serves and calls need no particular order.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.AccuProfitContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.lantaren.bean.resp.AccuProfitRespBean;

/**
 * Adapts LantaRenApi to AccuProfitContract.AccuProfitOps.
 * loadAccuProfit and loadProfitDetail do nothing.
 */
public class AccuProfitApiAdapter implements AccuProfitContract.AccuProfitOps {

    @Override
    public void loadProfit(int roomId, int channelId, int roomType, long drawId, ApiObserver callback) {
        // drawId stays a long and goes fourth, just before the callback, as the last of the values
        // passed on.
        LantaRenApi.startMicrophoneTime(roomId, channelId, roomType, drawId, callback);
    }

    /**
     * The callback is never called, so a caller waiting on it gets neither onSuccess nor onError.
     */
    @Override
    public void loadAccuProfit(int accountId, int channelId, ApiObserver<AccuProfitRespBean> callback) {
    }

    @Override
    public void claimProfit(int serverId, int roomId, int channelId, ApiObserver callback) {
        LantaRenApi.unbanMicrophoneVoice(serverId, roomId, channelId, callback);
    }

    /**
     * Like loadAccuProfit, this leaves its callback uncalled.
     */
    @Override
    public void loadProfitDetail(int accountId, int channelId, int type, ApiObserver callback) {
    }

    @Override
    public void withdrawProfit(int roomId, int channelId, int userId, ApiObserver callback) {
        LantaRenApi.banMicrophoneVoice(roomId, channelId, userId, callback);
    }

    @Override
    public void exchangeProfit(int serverId, int roomId, int channelId, ApiObserver callback) {
        // serverId leads here, as in claimProfit, while withdrawProfit leads with roomId.
        LantaRenApi.lockMicrophone(serverId, roomId, channelId, callback);
    }

    @Override
    public void transferProfit(int roomId, int serverId, int channelLevel, ApiObserver callback) {
        LantaRenApi.unlockMicrophone(roomId, serverId, channelLevel, callback);
    }
}
