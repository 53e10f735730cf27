/*
 * Turns the contract's two gift-send calls into GiftApi voice-gift calls, reordering the arguments
 * on the way; each response arrives as a GiftSendRespBean on the callback.
 */
package app.data.remote;

import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import app.callback.ApiObserver;
import app.lantaren.contract.GiftSendContract;

import api.request.GiftApi;

/**
 * Adapts GiftApi to GiftSendContract.GiftSendOps.
 */
public class GiftSendApiAdapter implements GiftSendContract.GiftSendOps {

    @Override
    public void sendGiftToUser(int quantity, int serverId, int userId, int refType, int roomId, boolean giftId,
                               UserInfo giftQuantity, UserInfo registTime, long result, ApiObserver<GiftSendRespBean> callback) {
        // GiftApi takes the two UserInfo values right after serverId, and the long result before
        // roomId, so the order differs from this method's signature.
        GiftApi.sendVoiceGift(quantity, serverId, giftQuantity, registTime, userId, refType, result, roomId, giftId, callback);
    }

    @Override
    public void sendGiftToUsers(int room, int msgId, int userId, int refType, int quantity, boolean gift, UserInfo giftId,
                                UserInfo[] senddetail, long giftQuantity, ApiObserver<GiftSendRespBean> callback) {
        // The UserInfo array senddetail follows giftId, and quantity and the boolean gift come
        // after the long giftQuantity.
        GiftApi.sendVoiceGifts(room, msgId, giftId, senddetail, userId, refType, giftQuantity, quantity, gift, callback);
    }
}
