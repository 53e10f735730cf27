/*
 * Flat parse of contract level, score and type plus both user ids from one JSON object, with no
 * parent class. Each field is read only when its key exists, so an absent key leaves 0, which
 * cannot be told apart from an explicit 0.
 */
package im.message2;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractMessageBase {

    //key:
    public static final String CONTRACT_LEVEL_KEY = "contractLevel";
    public static final String CONTRACT_SCORE_KEY = "contractScore";
    public static final String CONTRACT_TYPE_KEY = "contractType";
    public static final String USER_ID_KEY = "userId";
    public static final String TO_USER_ID_KEY = "toUserId";

    public int contractLevel;
    public int contractScore;
    public int contractType;
    public int userId;
    public int toUserId;

    public ContractMessageBase(String data) {

        try {
            // Only this constructor call can throw. Invalid JSON is therefore logged before any
            // field is set, and all five fields stay 0.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(CONTRACT_LEVEL_KEY)) {
                contractLevel = jsonObject.optInt(CONTRACT_LEVEL_KEY);
            }
            if (jsonObject.has(CONTRACT_SCORE_KEY)) {
                contractScore = jsonObject.optInt(CONTRACT_SCORE_KEY);
            }
            if (jsonObject.has(CONTRACT_TYPE_KEY)) {
                contractType = jsonObject.optInt(CONTRACT_TYPE_KEY);
            }
            if (jsonObject.has(USER_ID_KEY)) {
                userId = jsonObject.optInt(USER_ID_KEY);
            }
            if (jsonObject.has(TO_USER_ID_KEY)) {
                toUserId = jsonObject.optInt(TO_USER_ID_KEY);
            }
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
