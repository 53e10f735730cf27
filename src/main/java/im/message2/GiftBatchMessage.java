/*
 * Parses a batch gift event: the sender, goods id and count, send-times counters, an "all" flag,
 * and a map from each receiving user id to a per-user count. The lookup methods search the
 * userList inherited from UserListMessage and match its entries against the map's ids or the
 * sender id. They only read fields the constructor filled.
 */
package im.message2;

import app.util.Logger;
import com.telvavan.renvalor.login.bean.UserInfo;
import im.message.UserListMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户批量赠送礼物
 */
public class GiftBatchMessage extends UserListMessage {

    // extra key ：
    public static final String USER_ID_KEY = "userId";
    public static final String GOODS_ID_KEY = "goodsId";
    public static final String GOODS_NUM_KEY = "goodsNum";
    public static final String SEND_TIMES_KEY = "sendTimes";
    public static final String SEND_TIMES_ID_KEY = "sendTimesId";
    public static final String USERS_KEY = "users";
    public static final String ALL_KEY = "all";

    public int userId;
    public int goodsId;
    public int goodsNum;
    public int sendTimes;
    public long sendTimesId;
    /**
     * Built from the users object, whose keys are user ids as decimal text. For example,
     * {"users":{"12":3,"40":1}} gives 12→3 and 40→1.
     */
    public Map<Integer, Integer> users = new HashMap<>();
    public boolean all;

    public GiftBatchMessage(String data) {
        super(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY))
                userId = jsonObject.optInt(USER_ID_KEY);
            if (jsonObject.has(GOODS_ID_KEY))
                goodsId = jsonObject.optInt(GOODS_ID_KEY);
            if (jsonObject.has(GOODS_NUM_KEY))
                goodsNum = jsonObject.optInt(GOODS_NUM_KEY);
            if (jsonObject.has(SEND_TIMES_KEY))
                sendTimes = jsonObject.optInt(SEND_TIMES_KEY);
            if (jsonObject.has(SEND_TIMES_ID_KEY))
                sendTimesId = jsonObject.optLong(SEND_TIMES_ID_KEY);
            if (jsonObject.has(USERS_KEY)) {
                JSONObject usersJsonObject = jsonObject.optJSONObject(USERS_KEY);
                // names() 对空对象返回 null
                if (usersJsonObject != null && usersJsonObject.names() != null) {
                    for (int i = 0; i < usersJsonObject.names().length(); i++) {
                        String userId = usersJsonObject.names().getString(i);
                        // getInt throws JSONException on a non-numeric count. Through the outer
                        // catch, that skips the remaining users and the all flag.
                        int times = usersJsonObject.getInt(userId);
                        users.put(Integer.valueOf(userId), times);
                    }
                }
            }
            if (jsonObject.has(ALL_KEY))
                all = jsonObject.optBoolean(ALL_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }

    // 找到第一个有次数的用户
    public UserInfo findFirstMatchedUser() {
        // Returns the first userList entry whose id is a key of users, or null when none match.
        // Keys are tried in HashMap iteration order, not in the order of the JSON.
        for (int userId : users.keySet()) {
            for (UserInfo user : userList) {
                if (user.getUserId() == userId) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Collects at most one UserInfo per id in users (the first with that id in userList) and skips
     * ids with no match. With users {12, 40} and only user 40 in userList, the result holds just
     * that user.
     */
    public List<UserInfo> getMatchedUsers() {
        List<UserInfo> userInfos = new ArrayList<>();
        for (int userId : users.keySet()) {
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
     * Returns the count sent for uid, or 0 when uid is not a key. With the map above,
     * getUserTimes(12) is 3 and getUserTimes(7) is 0.
     */
    public int getUserTimes(int uid) {
        if (users.containsKey(uid)) {
            return users.get(uid);
        }
        return 0;
    }

    /**
     * Linear search of userList for the sender id. Returns null when the sender is not listed.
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
