package com.telvavan.renvalor.bussinessModel.api.message.system;

import android.text.TextUtils;

import app.util.Logger;
import app.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * System command 308: the user's mic was flagged by content review. parse() shows the notice
 * text the server sent.
 */
public class SystemMicViolationMessage {

    public String jsonStr;
    public String content;

    public SystemMicViolationMessage(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void parse() {
        try {
            JSONObject object = new JSONObject(jsonStr);
            content = object.optString("content");
        } catch (JSONException e) {
            Logger.d("AppRongYun", "SystemMicViolationMessage: " + e.getMessage());
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            ToastHelper.showShort(content);
        }
    }
}
