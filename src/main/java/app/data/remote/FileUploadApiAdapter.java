/*
 * Forwards the two upload operations to LantaRenApi, keeping every argument in the position it
 * arrives.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.lantaren.contract.FileUploadContract;

import api.request.LantaRenApi;

import java.io.File;

/**
 * Adapts LantaRenApi to FileUploadContract.FileUploadOps.
 */
public class FileUploadApiAdapter implements FileUploadContract.FileUploadOps {

    @Override
    public void uploadFile(int gatewayId, String seatIndex, int channelLevel, File microphone, ErrorHandlingObserver callback) {
        // The File goes out as given; outcomes return through an ErrorHandlingObserver rather than
        // a plain ApiObserver.
        LantaRenApi.uploadMicrophonePic(gatewayId, seatIndex, channelLevel, microphone, callback);
    }

    @Override
    public void submitUpload(int gatewayId, int userId, int topicId, String position, ApiObserver callback) {
        // position is the only String here and goes last before the callback.
        LantaRenApi.setMicrophoneName(gatewayId, userId, topicId, position, callback);
    }
}
