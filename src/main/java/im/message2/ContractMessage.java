/*
 * Parses a contract type, two user ids and two short strings without extending UserInfoMessage.
 * The n and tn values sit in a nested JSON document stored as text under message_extern, which is
 * parsed in a second step.
 */
package im.message2;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractMessage {

    // key
    public final static String CONTRACT_TYPE_KEY = "contractType";
    public final static String USER_ID_KEY = "userId";
    public final static String TO_USER_ID_KEY = "toUserId";
    /**
     * Holds the same text as ExternMessage.MESSAGE_EXTERN_KEY, declared again here.
     */
    public static final String MESSAGE_EXTERN_KEY = "message_extern";
    public final static String N_KEY = "n";
    public final static String TN_KEY = "tn";

    public int contractType;
    public int userId;
    public int toUserId;
    public String messageN;
    public String messageTn;

    public ContractMessage(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(CONTRACT_TYPE_KEY)) {
                contractType = jsonObject.optInt(CONTRACT_TYPE_KEY);
            }
            if (jsonObject.has(USER_ID_KEY)) {
                userId = jsonObject.optInt(USER_ID_KEY);
            }
            if (jsonObject.has(TO_USER_ID_KEY)) {
                toUserId = jsonObject.optInt(TO_USER_ID_KEY);
            }
            if (jsonObject.has(MESSAGE_EXTERN_KEY)) {
                // If the message_extern text is not valid JSON, the exception is logged. messageN
                // and messageTn then stay null, while the type and ids already read keep their
                // values.
                JSONObject object = new JSONObject(jsonObject.optString(MESSAGE_EXTERN_KEY));
                if (object.has(N_KEY)) {
                    messageN = object.optString(N_KEY);
                }
                if (object.has(TN_KEY)) {
                    messageTn = object.optString(TN_KEY);
                }
            }
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
