/*
 * Uploads one file by passing the index and File unchanged to UserApi2.uploadPicture; the observer
 * receives a String.
 */
package app.usercenter;

import java.io.File;

import api.request.UserApi2;

import app.callback.ErrorHandlingObserver;

import mvp.contract.ExportFileContract;

public class FileListCallbackImpl implements ExportFileContract.Model {
    @Override
    public void uploadFile(int index, File file, ErrorHandlingObserver<String> callback) {
        UserApi2.uploadPicture(index, file, callback);
    }
}
