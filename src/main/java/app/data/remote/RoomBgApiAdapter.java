/*
 * Lists, chooses and uploads room backgrounds through three LantaRenApi calls, with arguments in
 * contract order; the upload reports through an ErrorHandlingObserver, the others through plain
 * ApiObservers.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.lantaren.contract.RoomBackgroundContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.lantaren.bean.resp.RoomBgListBean;

import java.io.File;
import java.util.List;

/**
 * Adapts LantaRenApi to RoomBackgroundContract.RoomBackgroundOps.
 */
public class RoomBgApiAdapter implements RoomBackgroundContract.RoomBackgroundOps {

    @Override
    public void loadBackgrounds(int roomId, int userId, ApiObserver<List<RoomBgListBean>> callback) {
        LantaRenApi.getBackgroundList(roomId, userId, callback);
    }

    @Override
    public void setBackground(int id, int gatewayId, int roomId, ApiObserver<Object> callback) {
        LantaRenApi.chooseBackground(id, gatewayId, roomId, callback);
    }

    @Override
    public void uploadBackground(File serverId, ErrorHandlingObserver<Object> callback) {
        // Only the File is sent; no room or user id goes with it in this call.
        LantaRenApi.updateBackground(serverId, callback);
    }
}
