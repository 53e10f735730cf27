/*
 * Holds a chosen talk's id, its selection time and an extra string, and turns that string into a
 * UserInfo when it holds a JSON object.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import android.text.TextUtils;

import com.telvavan.renvalor.login.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomSelectTopicBean {

    public long selectTime;
    public String talkExtern;
    public int talkId;

    public void setTalkExtern(String talkExtern) {
        this.talkExtern = talkExtern;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    public int getTalkId() {
        return talkId;
    }

    public long getSelectTime() {
        return selectTime;
    }

    /**
     * Reads the user that talkExtern holds (the JSON RoomTopicPresenter writes). Null when
     * talkExtern is empty or not valid JSON.
     */
    public UserInfo parseUserExtern() {
        if (TextUtils.isEmpty(talkExtern)) return null;
        try {
            // Text that parses to something other than a JSON object also throws JSONException and
            // gives null.
            JSONObject object = new JSONObject(talkExtern);
            UserInfo info = new UserInfo();
            // The opt readers never throw on a missing key: numbers default to 0 and strings to an
            // empty string, so a partial object still yields a user.
            info.setUserId(object.optInt("userId"));
            info.setSurfing(object.optInt("surfing"));
            info.setNickName(object.optString("nickName"));
            info.setHeadPic(object.optString("headPic"));
            info.setBirthday(object.optLong("birthday"));
            info.setSex(object.optInt("sex"));
            info.setIntro(object.optString("intro"));
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
