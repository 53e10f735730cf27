/*
 * Fetches play info by handing fromIndex and listId straight to LantaRenApi.getPlayList; the list
 * of RoomPlayInfo reaches the caller only through the callback.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.RoomPlayContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.lantaren.bean.resp.RoomPlayInfo;

import java.util.List;

/**
 * Adapts LantaRenApi to RoomPlayContract.RoomPlayOps.
 */
public class RoomPlayInfoApiAdapter implements RoomPlayContract.RoomPlayOps {

    @Override
    public void loadPlayList(int fromIndex, String listId, ApiObserver<List<RoomPlayInfo>> callback) {
        LantaRenApi.getPlayList(fromIndex, listId, callback);
    }
}
