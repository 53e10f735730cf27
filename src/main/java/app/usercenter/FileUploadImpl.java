/*
 * Sends the given file through UserApi2.updateUserBackground and reports to the
 * ErrorHandlingObserver.
 */
package app.usercenter;

import java.io.File;

import api.request.UserApi2;

import app.callback.ErrorHandlingObserver;

import mvp.contract.AvatarContract;

public class FileUploadImpl implements AvatarContract.Model {
    @Override
    public void uploadAvatar(File file, ErrorHandlingObserver callback) {
        UserApi2.updateUserBackground(file, callback);
    }
}
