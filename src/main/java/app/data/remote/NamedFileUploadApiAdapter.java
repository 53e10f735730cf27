/*
 * Uploads a file through LantaRenApi.updateRoom, inserting UserInfo.BuildSelf() right after
 * serverId and passing the other six values in contract order.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.UploadContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.io.File;

/**
 * Adapts LantaRenApi to UploadContract.UploadOps.
 */
public class NamedFileUploadApiAdapter implements UploadContract.UploadOps {

    @Override
    public void uploadMedia(String serverId, String userId, File file, int gatewayId, String roomId,
                            int livePort, ApiObserver callback) {
        LantaRenApi.updateRoom(serverId, UserInfo.BuildSelf(), userId, file, gatewayId, roomId, livePort, callback);
    }
}
