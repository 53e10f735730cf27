/*
 * Read-only invite payload: the single constructor parses JSON text into two user names, an invite
 * user id and an integer commission, with no way to write it back.
 */
package chat.message;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteMessage {

    public static final String KEY_USER_NAME        = "userName";
    public static final String KEY_INVITE_USER_ID   = "inviteUserId";
    public static final String KEY_INVITE_USER_NAME = "inviteUserName";
    public static final String KEY_COMMISSION       = "commission";
    public String userName;
    public String inviteUserName;
    public int    commission;
    public int    inviteUserId;

    /**
     * Keys may arrive in any subset and each absent one leaves null or 0; commission is read with
     * optInt, so a fractional value loses its fraction, e.g. 12.9 becomes 12.
     */
    public InviteMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_USER_NAME)) {
                userName = jsonObject.optString(KEY_USER_NAME);
            }

            if (jsonObject.has(KEY_INVITE_USER_NAME)) {
                inviteUserName = jsonObject.optString(KEY_INVITE_USER_NAME);
            }

            if (jsonObject.has(KEY_COMMISSION)) {
                commission = jsonObject.optInt(KEY_COMMISSION);
            }

            if (jsonObject.has(KEY_INVITE_USER_ID)) {
                inviteUserId = jsonObject.optInt(KEY_INVITE_USER_ID);
            }

        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
