/*
 * Parses one gift draw event from a sender to one receiver, with goods id, count, send-times
 * counters and a draw key string. findToUser and findOwnUser then look up the receiver and the
 * sender in the inherited userList by id.
 */
package im.message2;

import app.util.Logger;
import com.telvavan.renvalor.login.bean.UserInfo;
import im.message.UserListMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物抽奖消息
 */
public class GiftDrawMessage extends UserListMessage {

    // extra key ：
    public static final String USER_ID_KEY = "userId"; // 给礼物的用户
    public static final String TO_USER_ID_KEY = "toUserId";
    public static final String GOODS_ID_KEY = "goodsId";
    public static final String GOODS_NUM_KEY = "goodsNum";
    public static final String SEND_TIMES_KEY = "sendTimes";
    public static final String SEND_TIMES_ID_KEY = "sendTimesId";

    public static final String DRAW_KEY_KEY = "drawKey";

    public int userId;
    public int toUserId;
    public int goodsId;
    public int goodsNum;
    public int sendTimes;
    /**
     * Read with optLong, so values beyond the int range are kept.
     */
    public long sendTimesId;
    public String drawKey;

    public GiftDrawMessage(String data) {
        super(data);
        try {
            // Each field is read only when its key exists. Malformed JSON is logged and leaves the
            // ints at 0 and drawKey null.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY))
                userId = jsonObject.optInt(USER_ID_KEY);
            if (jsonObject.has(TO_USER_ID_KEY))
                toUserId = jsonObject.optInt(TO_USER_ID_KEY);
            if (jsonObject.has(GOODS_ID_KEY))
                goodsId = jsonObject.optInt(GOODS_ID_KEY);
            if (jsonObject.has(GOODS_NUM_KEY))
                goodsNum = jsonObject.optInt(GOODS_NUM_KEY);
            if (jsonObject.has(SEND_TIMES_KEY))
                sendTimes = jsonObject.optInt(SEND_TIMES_KEY);
            if (jsonObject.has(SEND_TIMES_ID_KEY))
                sendTimesId = jsonObject.optLong(SEND_TIMES_ID_KEY);
            if (jsonObject.has(DRAW_KEY_KEY))
                drawKey = jsonObject.optString(DRAW_KEY_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }

    /**
     * Returns the first userList entry whose id equals toUserId, or null. An absent toUserId stays
     * 0, so the search then looks for id 0.
     */
    public UserInfo findToUser() {
        for (UserInfo user : userList) {
            if (user.getUserId() == toUserId) {
                return user;
            }
        }
        return null;
    }

    /**
     * Same linear search as findToUser, using the sender id.
     */
    public UserInfo findOwnUser() {
        for (UserInfo user : userList) {
            if (user.getUserId() == userId) {
                return user;
            }
        }
        return null;
    }
}
