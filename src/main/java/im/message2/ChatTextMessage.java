/*
 * Parses a chat text message. Sender, target, message type and text come from the top level.
 * Mention ranges and a small extra block come from a second JSON document stored as text under
 * ExternMessage.MESSAGE_EXTERN_KEY. Each nested level (extern object, then the atUsers array and
 * the "c" object) is entered only when its key is present and its text is non-empty. One catch
 * covers every level, so fields filled before a JSONException keep their values and later ones are
 * skipped.
 */
package im.message2;

import android.text.TextUtils;

import app.util.Logger;
import com.telvavan.renvalor.lantaren.bean.AtUser;
import im.message.UserInfoMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatTextMessage extends UserInfoMessage {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_123 = 123;
    public static final int TYPE_124 = 124;
    public static final int TYPE_125 = 125;
    public static final int TYPE_126 = 126;
    public static final int TYPE_127 = 127;

    // key
    public static final String USER_ID_KEY = "userId";
    public static final String TO_USER_ID_KEY = "toUserId";
    public static final String MESSAGE_TYPE_KEY = "messageType";
    public static final String MESSAGE_KEY = "message";
    public static final String AT_USERS_KEY = "atUsers";
    public static final String POSITION_KEY = "position";
    public static final String LEN_KEY = "len";
    public static final String AT_USER_ID_KEY = "userId";
    public static final String EXTRA_KEY = "c"; // 扩展信息
    public static final String TYPE_KEY = "t";
    public static final String NAME_KEY = "n";
    public static final String HEAD_KEY = "h";

    public int userId;
    public int toUserId;
    public int messageType;
    public String message;
    /**
     * Each AtUser takes a position, length and user id from the keys position, len and userId. The
     * list stays empty unless the extern JSON carries atUsers.
     */
    public List<AtUser> atUsers = new ArrayList<>();

    /**
     * These three come from the "c" object inside the extern JSON, under the short keys t, n and
     * h. extraType stays 0 and the two strings stay null when absent.
     */
    public int extraType;
    public String extraName;
    public String extraHead;

    public ChatTextMessage(String data) {
        super(data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY))
                userId = jsonObject.optInt(USER_ID_KEY);
            if (jsonObject.has(TO_USER_ID_KEY))
                toUserId = jsonObject.optInt(TO_USER_ID_KEY);
            if (jsonObject.has(MESSAGE_TYPE_KEY))
                messageType = jsonObject.optInt(MESSAGE_TYPE_KEY);
            if (jsonObject.has(MESSAGE_KEY))
                message = jsonObject.optString(MESSAGE_KEY);
            String messageExt = null;
            // This key constant is shared with ExternMessage, so both classes read the same field.
            if (jsonObject.has(ExternMessage.MESSAGE_EXTERN_KEY)) {
                messageExt = jsonObject.optString(ExternMessage.MESSAGE_EXTERN_KEY);
                if (!TextUtils.isEmpty(messageExt)) {
                    // The extern value is itself JSON text. For example,
                    // {"atUsers":[{"position":0,"len":4,"userId":9}],"c":{"t":1,"n":"a"}} yields
                    // one AtUser (0, 4, 9), extraType 1, extraName "a" and extraHead null.
                    JSONObject obj = new JSONObject(messageExt);
                    if (obj.has(AT_USERS_KEY)) {
                        // Reading with optString and parsing again accepts atUsers either as a
                        // real array or as array text, because optString returns an array's JSON
                        // text.
                        String atUserJson = obj.optString(AT_USERS_KEY);
                        if (!TextUtils.isEmpty(atUserJson)) {
                            JSONArray array = new JSONArray(atUserJson);
                            for (int i = 0; i < array.length(); i++) {
                                AtUser atUser = new AtUser();
                                JSONObject arrObj = array.getJSONObject(i);
                                if (arrObj.has(POSITION_KEY))
                                    atUser.position = arrObj.getInt(POSITION_KEY);
                                if (arrObj.has(LEN_KEY))
                                    atUser.length = arrObj.getInt(LEN_KEY);
                                if (arrObj.has(AT_USER_ID_KEY))
                                    atUser.userId = arrObj.getInt(AT_USER_ID_KEY);
                                // An entry is added even when some of its keys are missing; this
                                // code leaves those AtUser fields unset.
                                atUsers.add(atUser);
                            }
                        }
                    }
                    if (obj.has(EXTRA_KEY)) {
                        // Like atUsers, the "c" value is read as text and parsed again, so either
                        // a nested object or object text works.
                        String externJson = obj.optString(EXTRA_KEY);
                        if (!TextUtils.isEmpty(externJson)) {
                            JSONObject extraObj = new JSONObject(externJson);
                            if (extraObj.has(TYPE_KEY))
                                extraType = extraObj.optInt(TYPE_KEY);
                            if (extraObj.has(NAME_KEY))
                                extraName = extraObj.optString(NAME_KEY);
                            if (extraObj.has(HEAD_KEY))
                                extraHead = extraObj.optString(HEAD_KEY);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
