/*
 * Global configuration values, several held as raw strings in JSON or comma-separated form and
 * parsed on each call by the derived getters. Conversion ratios, withdraw minimums, level limits,
 * ban times and a contract-type-to-goods map are all read this way. Nothing parsed is cached, so a
 * setter change shows up in the next call.
 */
package com.telvavan.renvalor.common.bean;

import android.text.TextUtils;

import app.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class GlobalItemBean {

    public String contract_type;
    public int credit_state;
    public String extract_goods_type;
    public String conversion_goods_type;
    public String recharge_contact_desc;
    public int random_door_hide;
    public String user_ban_time;
    public String web_chat;
    public String conversion_proportion;
    public String friend_integral_level;

    /**
     * Arguments come in a different order than the fields are declared, so callers must match this
     * signature rather than the field list.
     */
    public GlobalItemBean(String contract_type, String extract_goods_type, String web_chat, String recharge_contact_desc, String friend_integral_level, String conversion_goods_type, String conversion_proportion, int random_door_hide, int credit_state, String user_ban_time) {
        this.contract_type = contract_type;
        this.extract_goods_type = extract_goods_type;
        this.web_chat = web_chat;
        this.recharge_contact_desc = recharge_contact_desc;
        this.friend_integral_level = friend_integral_level;
        this.conversion_goods_type = conversion_goods_type;
        this.conversion_proportion = conversion_proportion;
        this.random_door_hide = random_door_hide;
        this.credit_state = credit_state;
        this.user_ban_time = user_ban_time;
    }

    public GlobalItemBean() {

    }

    public String getContract_type() {
        return contract_type;
    }

    /**
     * conversion_proportion is JSON keyed "100" to "103". For type 101 the result is diamondNum
     * divided by goldNum in integer arithmetic, so {"100":3,"101":10} gives 3. Empty config, a
     * null parse or any other type gives 0.
     */
    public int getConversionScale(int type) {
        if (TextUtils.isEmpty(conversion_proportion)) {
            return 0;
        }
        ConversionProportionData data = JsonUtils.fromJson(conversion_proportion, ConversionProportionData.class);
        if (data == null) {
            return 0;
        }
        switch (type) {
            case 101:
                return data.diamondNum / data.goldNum;
        }
        return 0;
    }

    public String getConversion_goods_type() {
        return conversion_goods_type;
    }

    public String getConversion_proportion() {
        return conversion_proportion;
    }

    /**
     * Entries are parsed in order: "1,5,10" gives [1, 5, 10, 10, 10], while "1,2,3,4,5,6" keeps
     * all six. A trailing comma adds no entry, since String.split drops trailing empty strings. An
     * entry with spaces or letters makes Integer.valueOf throw NumberFormatException.
     */
    public int[] getCpLimit() {
        if (TextUtils.isEmpty(friend_integral_level)) {
            return null;
        }
        String[] strings = friend_integral_level.split(",");
        // at least five levels; missing ones repeat the last configured value
        int[] cpLimits = new int[strings.length < 5 ? 5 : strings.length];
        for (int i = 0; i < cpLimits.length; i++) {
            if (strings.length <= i) {
                cpLimits[i] = Integer.valueOf(strings[strings.length - 1]);
            } else {
                cpLimits[i] = Integer.valueOf(strings[i]);
            }
        }
        return cpLimits;
    }

    public int getCredit_state() {
        return credit_state;
    }

    public String getExtract_goods_type() {
        return extract_goods_type;
    }

    public String getFriend_integral_level() {
        return friend_integral_level;
    }

    /**
     * contract_type is a JSON object mapping contract type to goods id, so with {"3":100} type 3
     * gives 100. A missing key, empty text or malformed JSON gives -1, and a value that is not a
     * number gives 0 through optInt.
     */
    public int getGoodsIdByContractType(int contractType) {
        if (TextUtils.isEmpty(contract_type)) return -1;
        try {
            JSONObject jsonObject = new JSONObject(contract_type);
            if (jsonObject.has(String.valueOf(contractType))) {
                return jsonObject.optInt(String.valueOf(contractType));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Unit price as the reciprocal of the configured amount: goldNum 10 gives 0.1. Ids 102, 103
     * and unknown ids give 0.
     */
    public double getGoodsPrice(int goodsId) {
        // Empty config or a null parse also gives 0.
        if (TextUtils.isEmpty(conversion_proportion)) {
            return 0;
        }
        ConversionProportionData data = JsonUtils.fromJson(conversion_proportion, ConversionProportionData.class);
        if (data == null) {
            return 0;
        }
        // The reciprocal is taken in double, so an amount divided by the price comes out whole:
        // a float reciprocal widened to double is a little larger (1f / 10 is 0.10000000149).
        switch (goodsId) {
            case 100:
                return 1d / data.goldNum;
            case 101:
                return 1d / data.diamondNum;
            case 102:
            case 103:
            default:
                return 0;
        }
    }

    /**
     * Reads extract_goods_type, not conversion_proportion, in the same "100" to "103" layout, and
     * returns the raw amount: {"100":500} gives 500 for id 100. Keys absent from the JSON leave
     * the field at 0.
     */
    public int getMinWithdrawNum(int goodsId) {
        if (TextUtils.isEmpty(extract_goods_type)) {
            return 0;
        }
        ConversionProportionData data = JsonUtils.fromJson(extract_goods_type, ConversionProportionData.class);
        if (data == null) {
            return 0;
        }
        switch (goodsId) {
            case 100:
                return data.goldNum;
            case 101:
                return data.diamondNum;
            case 102:
            case 103:
            default:
                return 0;
        }
    }

    public int getRandom_door_hide() {
        return random_door_hide;
    }

    public String getRecharge_contact_desc() {
        return recharge_contact_desc;
    }

    /**
     * Null when empty; otherwise the comma-separated parts as strings, not parsed.
     */
    public String[] getUserBanTime() {
        if (TextUtils.isEmpty(user_ban_time)) {
            return null;
        }
        return user_ban_time.split(",");
    }

    public String getUser_ban_time() {
        return user_ban_time;
    }

    public String getWeb_chat() {
        return web_chat;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public void setConversion_goods_type(String conversion_goods_type) {
        this.conversion_goods_type = conversion_goods_type;
    }

    public void setConversion_proportion(String conversion_proportion) {
        this.conversion_proportion = conversion_proportion;
    }

    public void setCredit_state(int credit_state) {
        this.credit_state = credit_state;
    }

    public void setExtract_goods_type(String extract_goods_type) {
        this.extract_goods_type = extract_goods_type;
    }

    public void setFriend_integral_level(String friend_integral_level) {
        this.friend_integral_level = friend_integral_level;
    }

    public void setRandom_door_hide(int random_door_hide) {
        this.random_door_hide = random_door_hide;
    }

    public void setRecharge_contact_desc(String recharge_contact_desc) {
        this.recharge_contact_desc = recharge_contact_desc;
    }

    public void setUser_ban_time(String user_ban_time) {
        this.user_ban_time = user_ban_time;
    }

    public void setWeb_chat(String web_chat) {
        this.web_chat = web_chat;
    }

    /**
     * SerializedName binds each numeric JSON key to a field. Ids 100 to 103 match the goods ids
     * the getters above switch on.
     */
    public static class ConversionProportionData {
        @SerializedName("100")
        public int goldNum;
        @SerializedName("101")
        public int diamondNum;
        @SerializedName("102")
        public int rewardBullionNum;
        @SerializedName("103")
        public int bindBullionNum;
    }
}
