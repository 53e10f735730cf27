/*
 * Maps each of the six gift-send model methods onto a UserApi2 call with the same arguments in the
 * same order. No method checks or changes a value. Each observer is typed to Object, so callers
 * get the raw result.
 */
package app.usercenter;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.GiftSendContract;

public class ObjectRequestImpl implements GiftSendContract.Model {
    @Override
    public void sendGiftToRoom(int userId, long time, ApiObserver<Object> callback) {
        UserApi2.reportWithLong(userId, time, callback);
    }

    @Override
    public void fetchGiftInfo(int userId, String addressReceived, ApiObserver<Object> callback) {
        UserApi2.revokeResetVoiceBack(userId, addressReceived, callback);
    }

    @Override
    public void queryGiftStatus(int userId, String address, ApiObserver<Object> callback) {
        UserApi2.revokeResetUserBackWall(userId, address, callback);
    }

    @Override
    public void sendGift(int userId, int idx, long num, ApiObserver<Object> callback) {
        UserApi2.reportEight(userId, idx, num, callback);
    }

    @Override
    public void sendGiftByName(int userId, String receiverName, ApiObserver<Object> callback) {
        UserApi2.revokeResetUserHead(userId, receiverName, callback);
    }

    @Override
    public void sendGiftWithMessage(int userId, String idx, String message, ApiObserver<Object> callback) {
        // idx is a String here, unlike the int idx of sendGift.
        UserApi2.revokeResetUserBack(userId, idx, message, callback);
    }
}
