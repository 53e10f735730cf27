/*
 * Answers seat and gift lookups through the RoomController and GiftManager singletons: a user id
 * becomes a mic index through getMicIdAt, and a goods id becomes a GiftInfo through findGift, with
 * nothing cached here.
 */
package app.data.remote;

import app.lantaren.contract.GiftEventContract;
import app.social.GiftManager;
import app.social.RoomController;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;

/**
 * Adapts RoomController's mic seats and GiftManager's gift list to GiftEventContract.GiftEventOps.
 */
public class GiftEventApiAdapter implements GiftEventContract.GiftEventOps {

    @Override
    public int findMicIndex(int userId) {
        return RoomController.getInstance().getMicIdAt(userId);
    }

    @Override
    public GiftInfo findGiftInfo(int goodsId) {
        return GiftManager.getInstance().findGift(goodsId);
    }
}
