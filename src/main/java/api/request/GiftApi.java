/*
 * Sends goods and gifts through the server API. Each call resolves its URL from AppConfig by key,
 * makes one HttpManager api call, maps it with HttpManager.ResponseTransformer, applies
 * RxSchedulers.mainThread and subscribes the caller. The voice-room gift calls also attach a JSON
 * array of sender and receiver profiles built by userInfosToJson, with the sender always first.
 */
package api.request;

import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiObserver;
import app.net.AppConfig;
import app.net.HttpManager;
import app.util.RxSchedulers;

public class GiftApi {

    public static void sendGoods(String userId, int goodId, int goodsNum, int sendType,
                                 int roomType, String comment,ApiObserver<GoodsNumInfoBean> callback) {
        String url = AppConfig.getCachedValue("goods_send");
        HttpManager.getInstance().getApi().sendGoods(url, userId, goodId,
                goodsNum, sendType, roomType, comment)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void sendUserGift(String userId, int giftId, int giftNum, int roomId, int roomType,
                                    String source,ApiObserver<GoodsNumInfoBean> callback) {
        String url = AppConfig.getCachedValue("user_gift");
        // Uses the same api sendGoods call as sendGoods, with the user_gift URL. Here roomId and
        // source fill the argument slots that sendGoods fills with sendType and comment.
        HttpManager.getInstance().getApi().sendGoods(url, userId, giftId, giftNum, roomId, roomType, source)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void sendVoiceGift(int goodsId, int giftNum, UserInfo sender, UserInfo receiver,
                                     int micIndex, int roomId, long mailSign, int role, boolean hidden,
                                     ApiObserver<GiftSendRespBean> callback) {
        String url = AppConfig.getCachedValue("voice_gift");
        // hidden becomes 1 or 0. The profile array holds exactly two entries, [sender, receiver],
        // while only the receiver's id is sent as a separate parameter.
        HttpManager.getInstance().getApi().sendGift(url, goodsId, giftNum, receiver.getUserId(),
                micIndex, roomId, mailSign, role, hidden ? 1 : 0, userInfosToJson(new UserInfo[]{sender, receiver}))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void sendVoiceGifts(int goodsId, int giftNum, UserInfo sender, UserInfo[] receiver,
                                      int micIndex, int roomId, long mailSign, int role, boolean hidden,
                                      ApiObserver<GiftSendRespBean> callback) {
        String url = AppConfig.getCachedValue("voice_gifts");
        StringBuffer buffer = new StringBuffer();

        // ar is one longer than receiver, so the sender sits at index 0 and the receivers follow
        // in their original order.
        UserInfo[] ar = new UserInfo[receiver.length + 1];
        ar[0] = sender;
        int i = 1;
        for (UserInfo info : receiver) {
            buffer.append(info.getUserId() + ",");
            ar[i++] = info;
        }
        // Drops the trailing comma: ids 5 and 7 give "5,7," and then "5,7". receiver must hold at
        // least one entry, because an empty buffer makes substring(0, -1) throw.
        String users = buffer.toString().substring(0, buffer.length() - 1);
        HttpManager.getInstance().getApi().sendGiftToRoomAll(url, goodsId, giftNum, users,
                micIndex, roomId, mailSign, role, hidden ? 1 : 0, userInfosToJson(ar))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static String userInfosToJson(UserInfo[] userInfos) {
        JSONArray array = new JSONArray();
        // A JSONException stops the loop; its stack trace is printed and the array built so far is
        // still returned, without the object that failed.
        try {
            for (UserInfo userInfo : userInfos) {
                JSONObject object = new JSONObject();
                object.put("userId", userInfo.getUserId());
                object.put("surfing", userInfo.getSurfing());
                object.put("nickName", userInfo.getNickName());
                object.put("headPic", userInfo.getHeadPic());
                object.put("wealth", userInfo.getWealth());
                object.put("charm", userInfo.getCharm());
                object.put("birthday", userInfo.getBirthday());
                object.put("sex", userInfo.getSex());
                object.put("car", userInfo.getCarId());
                object.put("headgearId", userInfo.getHeadgearId());
                object.put("intro", userInfo.getIntro());
                // newUser is written as a boolean, while the other values keep whatever types
                // their getters return.
                object.put("newUser", userInfo.isNewUser());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }
}
