/*
 * Routes the single rank submission to LantaRenApi.cleanFire with userId, slotIndex, remark and
 * the callback unchanged and in order; nothing is stored.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.RoomRankContract;

import api.request.LantaRenApi;

/**
 * Adapts LantaRenApi to RoomRankContract.RoomRankOps.
 */
public class CommonApiAdapter implements RoomRankContract.RoomRankOps {

    @Override
    public void submitRank(int userId, int slotIndex, int remark, ApiObserver<Object> callback) {
        LantaRenApi.cleanFire(userId, slotIndex, remark, callback);
    }
}
