/*
 * Sends room settings through LantaRenApi message calls, filling in fixed numbers that the
 * contract methods do not expose.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.lantaren.contract.RoomSettingsContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.io.File;

/**
 * Adapts LantaRenApi to RoomSettingsContract.RoomSettingsOps.
 */
public class RoomSettingApiAdapter implements RoomSettingsContract.RoomSettingsOps {

    @Override
    public void updateRoomInfo(int userId, int enabled, String name, String category, ApiObserver callback) {
        // The constants 0 and 1 are inserted after enabled, ahead of name and category.
        LantaRenApi.sendMessageWithExtern(userId, enabled, 0, 1, name, category, callback);
    }

    @Override
    public void uploadAvatar(int userId, int microphone, UserInfo channelLevel, File accountLevel, ErrorHandlingObserver<String> callback) {
        // The constants 0 and 3 are inserted after the UserInfo, and the File goes last before the
        // callback.
        LantaRenApi.sendImageMessage(userId, microphone, channelLevel, 0, 3, accountLevel, callback);
    }
}
