/*
 * Parses a JSON message whose message_extern value holds an array of users into a list of
 * UserInfo, copying each known key only when it is present. It follows UserInfoMessage for a list
 * but reads no contract list, gifType or userType. A JSONException is logged, not thrown.
 */
package im.message;

import app.util.Logger;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListMessage {

    public final static String KEY_USER_ID = "userId";
    public final static String KEY_SURFING = "surfing";
    public final static String KEY_NICK_NAME = "nickName";
    public final static String KEY_HEAD_PIC = "headPic";
    public final static String KEY_WEALTH = "wealth";
    public final static String KEY_CHARM = "charm";
    public final static String KEY_BIRTHDAY = "birthday";
    public final static String KEY_SEX = "sex";
    public final static String KEY_CAR = "car";
    public final static String KEY_HEADGEAR_ID = "headgearId";
    public final static String KEY_INTRO = "intro";
    public final static String KEY_NEW_USER = "newUser";

    public final static String KEY_MESSAGE_EXTERN = "message_extern";
    /**
     * Null when message_extern is absent or the outer JSON is invalid. If an array element fails
     * to parse, it holds the users read before that element.
     */
    public List<UserInfo> userList;

    public UserListMessage(String jsonStr) {
        try {
            JSONObject jsObject = new JSONObject(jsonStr);
            if (jsObject.has(KEY_MESSAGE_EXTERN)) {
                String extermJson = jsObject.optString(KEY_MESSAGE_EXTERN);

                // Unlike UserInfoMessage, there is no empty check here: an empty string throws, is
                // caught below, and leaves userList null.
                JSONArray extermArray = new JSONArray(extermJson);

                userList = new ArrayList<>();
                for (int i = 0; i < extermArray.length(); i++) {
                    // Uses getJSONObject rather than optString, so each element must be a JSON
                    // object; a string element throws and ends the loop.
                    JSONObject extermObj = extermArray.getJSONObject(i);
                    UserInfo userInfo = new UserInfo();

                    if (extermObj.has(KEY_USER_ID)) {
                        userInfo.setUserId(extermObj.optInt(KEY_USER_ID));
                    }

                    if (extermObj.has(KEY_SURFING)) {
                        userInfo.setSurfing(extermObj.optInt(KEY_SURFING));
                    }

                    if (extermObj.has(KEY_NICK_NAME)) {
                        userInfo.setNickName(extermObj.optString(KEY_NICK_NAME));
                    }

                    if (extermObj.has(KEY_HEAD_PIC)) {
                        userInfo.setHeadPic(extermObj.optString(KEY_HEAD_PIC));
                    }

                    if (extermObj.has(KEY_WEALTH)) {
                        userInfo.setWealth(extermObj.optInt(KEY_WEALTH));
                    }

                    if (extermObj.has(KEY_CHARM)) {
                        userInfo.setCharm(extermObj.optInt(KEY_CHARM));
                    }

                    if (extermObj.has(KEY_BIRTHDAY)) {
                        userInfo.setBirthday(extermObj.optLong(KEY_BIRTHDAY));
                    }

                    if (extermObj.has(KEY_SEX)) {
                        userInfo.setSex(extermObj.optInt(KEY_SEX));
                    }

                    if (extermObj.has(KEY_CAR)) {
                        userInfo.setCarId(extermObj.optInt(KEY_CAR));
                    }

                    if (extermObj.has(KEY_HEADGEAR_ID)) {
                        userInfo.setHeadgearId(extermObj.optInt(KEY_HEADGEAR_ID));
                    }

                    if (extermObj.has(KEY_INTRO)) {
                        userInfo.setIntro(extermObj.optString(KEY_INTRO));
                    }

                    if (extermObj.has(KEY_NEW_USER)) {
                        userInfo.setNewUser(extermObj.optBoolean(KEY_NEW_USER));
                    }

                    // Every parsed element is added, even one with none of the known keys.
                    userList.add(userInfo);
                }

            }
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
