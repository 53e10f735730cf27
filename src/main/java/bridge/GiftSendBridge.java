/*
 * Implements the gift-send model by handing each call to the matching static GiftApi method. It
 * keeps no state, and results reach the caller only through the given ApiObserver.
 */
package bridge;

import api.request.GiftApi;
import app.callback.ApiObserver;
import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import gift.VoiceGiftContract;

/**
 * Sends a gift to a single receiver or to several receivers at once.
 */
public class GiftSendBridge implements VoiceGiftContract.Model {

    @Override
    public void sendVoiceGift(int giftType, int giftId, int amount, int premiumDays, int userId, boolean isPrivate,
                  UserInfo sender, UserInfo receiver, ApiObserver<GiftSendRespBean> callback) {
        // GiftApi takes sender and receiver before amount, so the arguments are reordered here,
        // and the long slot is always passed as 0L.
        GiftApi.sendVoiceGift(giftType, giftId, sender, receiver, amount, premiumDays, 0L, userId, isPrivate,
                callback);
    }

    @Override
    public void sendVoiceGifts(int giftType, int giftId, int amount, int premiumDays, int userId, boolean isPrivate,
                  UserInfo sender, UserInfo[] receivers, ApiObserver<GiftSendRespBean> callback) {
        // Same reordering and fixed 0L as the single-receiver call, but the whole receivers array
        // is passed as one argument.
        GiftApi.sendVoiceGifts(giftType, giftId, sender, receivers, amount, premiumDays, 0L, userId, isPrivate,
                callback);
    }
}
