package gift;

import app.callback.ApiObserver;

import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import contract.MultiGiftSendContract;

/**
 * The GiftApi room gift calls (GiftSendBridge), to one receiver or several. As
 * MultiGiftSendContract's model they take goods id, count, send type, room, role and the
 * whole-mic flag in GiftApi's order.
 */
public interface VoiceGiftContract {
    interface Model extends MultiGiftSendContract.Model {
        void sendVoiceGift(int goodsId, int count, int type, int roomId, int userRole, boolean showWholeMic, UserInfo sender, UserInfo receiver, ApiObserver<GiftSendRespBean> callback);

        void sendVoiceGifts(int goodsId, int count, int type, int roomId, int userRole, boolean showWholeMic, UserInfo sender, UserInfo[] receivers, ApiObserver<GiftSendRespBean> callback);

        @Override
        default void sendGoods(int roomId, int userRole, int goodsId, int count, int type, boolean showWholeMic, UserInfo sender, UserInfo target, ApiObserver<GiftSendRespBean> callback) {
            sendVoiceGift(goodsId, count, type, roomId, userRole, showWholeMic, sender, target, callback);
        }

        @Override
        default void sendGoodsToUsers(int roomId, int userRole, int goodsId, int count, int type, boolean showWholeMic, UserInfo sender, UserInfo[] targets, ApiObserver<GiftSendRespBean> callback) {
            sendVoiceGifts(goodsId, count, type, roomId, userRole, showWholeMic, sender, targets, callback);
        }
    }
}
