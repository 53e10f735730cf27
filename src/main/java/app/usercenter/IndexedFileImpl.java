/*
 * Uploads an image through UserApi2.addUserPic, shifting the index by one, so index 0 is sent as
 * 1.
 */
package app.usercenter;

import java.io.File;

import api.request.UserApi2;

import app.callback.ErrorHandlingObserver;

import mvp.contract.ImageUploadContract;

public class IndexedFileImpl implements ImageUploadContract.Model {
    @Override
    public void uploadImage(int index, File file, ErrorHandlingObserver<String> callback) {
        UserApi2.addUserPic(index + 1, file, callback);
    }
}
