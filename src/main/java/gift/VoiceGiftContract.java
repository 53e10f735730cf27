package gift;

import app.callback.ApiObserver;

import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import contract.MultiGiftSendContract;

/**
 * The GiftApi room gift calls (GiftSendBridge), to one receiver or several, in GiftApi's field
 * order: room id, room type, goods id, count, send type (1 gift, 2 package) and the notice flag.
 */
public interface VoiceGiftContract {
    interface Model extends MultiGiftSendContract.Model {
        void sendVoiceGift(int roomId, int roomType, int goodsId, int count, int type, boolean notice, UserInfo sender, UserInfo receiver, ApiObserver<GiftSendRespBean> callback);

        void sendVoiceGifts(int roomId, int roomType, int goodsId, int count, int type, boolean notice, UserInfo sender, UserInfo[] receivers, ApiObserver<GiftSendRespBean> callback);

        @Override
        default void sendGoods(int roomId, int userRole, int goodsId, int count, int type, boolean showWholeMic, UserInfo sender, UserInfo target, ApiObserver<GiftSendRespBean> callback) {
            sendVoiceGift(roomId, userRole, goodsId, count, type, showWholeMic, sender, target, callback);
        }

        @Override
        default void sendGoodsToUsers(int roomId, int userRole, int goodsId, int count, int type, boolean showWholeMic, UserInfo sender, UserInfo[] targets, ApiObserver<GiftSendRespBean> callback) {
            sendVoiceGifts(roomId, userRole, goodsId, count, type, showWholeMic, sender, targets, callback);
        }
    }
}
