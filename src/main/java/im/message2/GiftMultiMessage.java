/*
 * Parses one sender giving the same goods to several receivers, whose ids arrive as a JSON array.
 * getToUsers maps those ids to UserInfo entries from the inherited userList, and findOwnUser finds
 * the sender there.
 */
package im.message2;

import app.util.Logger;
import com.telvavan.renvalor.login.bean.UserInfo;
import im.message.UserListMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户同时赠送多个用户礼物
 */
public class GiftMultiMessage extends UserListMessage {

    // extra key ：
    public static final String USER_ID_KEY = "userId"; // 赠送用户
    public static final String TO_USER_IDS_KEY = "toUserIds";
    public static final String GOODS_ID_KEY = "goodsId";
    public static final String GOODS_NUM_KEY = "goodsNum";
    public static final String SEND_TIMES_KEY = "sendTimes";
    public static final String SEND_TIMES_ID_KEY = "sendTimesId";

    public int userId;
    /**
     * Sized to the array length and filled in order; for {"toUserIds":[3,8]} it holds {3, 8}. It
     * stays null when toUserIds is absent.
     */
    public int[] toUserIds;
    public int goodsId;
    public int goodsNum;
    public int sendTimes;
    public long sendTimesId;

    public GiftMultiMessage(String data) {
        super(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY))
                userId = jsonObject.optInt(USER_ID_KEY);
            if (jsonObject.has(TO_USER_IDS_KEY)) {
                JSONArray toUserIdArr = jsonObject.optJSONArray(TO_USER_IDS_KEY);
                toUserIds = new int[toUserIdArr.length()];
                for (int i = 0; i < toUserIdArr.length(); i++) {
                    // optInt yields 0 for an element that is not a number, so that slot becomes 0.
                    toUserIds[i] = toUserIdArr.optInt(i);
                }
            }
            if (jsonObject.has(GOODS_ID_KEY))
                goodsId = jsonObject.optInt(GOODS_ID_KEY);
            if (jsonObject.has(GOODS_NUM_KEY))
                goodsNum = jsonObject.optInt(GOODS_NUM_KEY);
            if (jsonObject.has(SEND_TIMES_KEY))
                sendTimes = jsonObject.optInt(SEND_TIMES_KEY);
            if (jsonObject.has(SEND_TIMES_ID_KEY))
                sendTimesId = jsonObject.optLong(SEND_TIMES_ID_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }

    /**
     * Returns one entry per id, in toUserIds order, taking the first matching user and skipping
     * ids with no match. Duplicates carry through: toUserIds {3, 3, 8} with only user 3 in
     * userList gives that user twice.
     */
    public List<UserInfo> getToUsers() {
        List<UserInfo> userInfos = new ArrayList<>();
        for (int userId : toUserIds) {
            for (UserInfo user : userList) {
                if (user.getUserId() == userId) {
                    userInfos.add(user);
                    break;
                }
            }
        }
        return userInfos;
    }

    /**
     * Linear search of userList for the sender id. Returns null when the sender is absent.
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
