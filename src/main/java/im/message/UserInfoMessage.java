/*
 * Parses one user's details out of a JSON message into a UserInfo. The constructor reads the outer
 * object and takes the string under the extern key, which is message_extern by default. It parses
 * that string as a second JSON object and copies each known field only when present, so absent
 * keys keep the UserInfo defaults. A nested contract list, itself a JSON array, becomes
 * CacheUserContractInfo entries tied to the same user id. A JSONException is logged and not
 * rethrown, leaving userInfo null or only partly filled.
 */
package im.message;

import android.text.TextUtils;

import app.util.Logger;

import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserContractInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoMessage {

    /**
     * Keys inside the nested user object; the short keys from cl to ct belong to each contract
     * entry.
     */
    public final static String KEY_USER_ID = "userId";
    public final static String KEY_SURFING = "surfing";
    public final static String KEY_NICK_NAME = "nickName";
    public final static String KEY_HEAD_PIC = "headPic";
    public final static String KEY_WEALTH = "wealth";
    public final static String KEY_CHARM = "charm";
    public final static String KEY_BIRTHDAY = "birthday";
    public final static String KEY_SEX = "sex";
    public final static String KEY_CAR = "car";
    public final static String KEY_INTRO = "intro";
    public final static String KEY_USER_TYPE = "userType";
    public final static String KEY_HEADGEAR_ID = "headgearId";
    public final static String KEY_NEW_USER = "newUser";
    public final static String KEY_CONTRACT_LIST = "cl";
    public final static String KEY_CONTRACT_TYPE = "t";
    public final static String KEY_CONTRACT_LEVEL = "l";
    public final static String KEY_TO_USER_ID = "uid";
    public final static String KEY_CREATE_TIME = "ct";
    public final static String KEY_GIF_TYPE = "gifType";

    public final static String KEY_MESSAGE_EXTERN = "message_extern";
    /**
     * Null when the outer JSON is invalid or the extern key is missing or empty. If the nested
     * JSON fails to parse, it is an empty UserInfo.
     */
    public UserInfo userInfo;

    public UserInfoMessage(String jsonStr) {
        this(jsonStr, KEY_MESSAGE_EXTERN);
    }

    /**
     * exterKey lets the same parser read user data stored under a key other than message_extern.
     */
    public UserInfoMessage(String jsonStr, String exterKey) {
        try {
            JSONObject jsObject = new JSONObject(jsonStr);
            if (jsObject.has(exterKey)) {
                // The value is taken as a string and parsed again, so it may be a JSON-encoded
                // string or an embedded object, since optString returns an object's JSON text.
                String extermJson = jsObject.optString(exterKey);
                if (!TextUtils.isEmpty(extermJson)) {
                    userInfo = new UserInfo();
                    JSONObject extermObj = new JSONObject(extermJson);
                    // has() guards each setter so a missing key never overwrites a default with
                    // optInt's 0 or optString's empty string.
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
                        // Birthday is read as a long, unlike the other numeric fields, which are
                        // ints.
                        userInfo.setBirthday(extermObj.optLong(KEY_BIRTHDAY));
                    }

                    if (extermObj.has(KEY_SEX)) {
                        userInfo.setSex(extermObj.optInt(KEY_SEX));
                    }

                    if (extermObj.has(KEY_CAR)) {
                        // The car key is stored through setCarId.
                        userInfo.setCarId(extermObj.optInt(KEY_CAR));
                    }

                    if (extermObj.has(KEY_GIF_TYPE)) {
                        userInfo.setGifType(extermObj.optInt(KEY_GIF_TYPE));
                    }

                    if (extermObj.has(KEY_INTRO)) {
                        userInfo.setIntro(extermObj.optString(KEY_INTRO));
                    }

                    if (extermObj.has(KEY_USER_TYPE)) {
                        userInfo.setUserType(extermObj.optInt(KEY_USER_TYPE));
                    }

                    if (extermObj.has(KEY_HEADGEAR_ID)) {
                        userInfo.setHeadgearId(extermObj.optInt(KEY_HEADGEAR_ID));
                    }

                    if (extermObj.has(KEY_NEW_USER)) {
                        userInfo.setNewUser(extermObj.optBoolean(KEY_NEW_USER));
                    }

                    if (extermObj.has(KEY_CONTRACT_LIST)) {
                        List<CacheUserContractInfo> contractList = new ArrayList<>();
                        String contractJson = extermObj.optString(KEY_CONTRACT_LIST);
                        // An empty cl string leaves the contract list unset on userInfo even
                        // though an empty list was built.
                        if (!TextUtils.isEmpty(contractJson)) {
                            JSONArray contractArray = new JSONArray(contractJson);

                            for (int i = 0; i < contractArray.length(); i++) {
                                // Each array element is read as a string and parsed, so elements
                                // may be objects or JSON strings. A non-object element throws and
                                // ends parsing, and the contracts read so far are never set on
                                // userInfo.
                                JSONObject contractObj = new JSONObject(contractArray.optString(i));
                                CacheUserContractInfo contractInfo = new CacheUserContractInfo();
                                if (contractObj.has(KEY_CREATE_TIME)) {
                                    contractInfo.setCreatTime(contractObj.optLong(KEY_CREATE_TIME));
                                }

                                if (contractObj.has(KEY_CONTRACT_LEVEL)) {
                                    contractInfo.setContractLevel(contractObj.optInt(KEY_CONTRACT_LEVEL));
                                }

                                if (contractObj.has(KEY_CONTRACT_TYPE)) {
                                    contractInfo.setContractType(contractObj.optInt(KEY_CONTRACT_TYPE));
                                }

                                if (contractObj.has(KEY_TO_USER_ID)) {
                                    contractInfo.setToUserId(contractObj.optInt(KEY_TO_USER_ID));
                                }

                                // Contracts take the owner's id from userInfo, so that id is set
                                // only if userId appears in the same nested object; otherwise it
                                // is whatever UserInfo holds by default.
                                contractInfo.setUserId(userInfo.getUserId());
                                contractList.add(contractInfo);
                            }

                            userInfo.setContractList(contractList);
                        }

                    }

                }
            }
        } catch (JSONException e) {
            // JSON errors go only to the debug log, so callers learn of a failed parse only from
            // userInfo.
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
