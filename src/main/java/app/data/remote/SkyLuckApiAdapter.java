/*
 * Hands the String roomId unchanged to the API call; the list of RoomSkyLuckBean arrives only
 * through the callback, and the adapter stores nothing.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.SkyLuckContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.lantaren.bean.resp.RoomSkyLuckBean;

import java.util.List;

/**
 * Adapts LantaRenApi.getRedUserList to SkyLuckContract.SkyLuckOps.
 */
public class SkyLuckApiAdapter implements SkyLuckContract.SkyLuckOps {

    @Override
    public void loadSkyLuck(String roomId, ApiObserver<List<RoomSkyLuckBean>> callback) {
        LantaRenApi.getRedUserList(roomId, callback);
    }
}
