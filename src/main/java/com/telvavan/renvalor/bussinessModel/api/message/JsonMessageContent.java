package com.telvavan.renvalor.bussinessModel.api.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * The app's IM messages: a JSON body kept whole in jsonStr, carried as UTF-8 bytes; subclasses read their common keys.
 */
public abstract class JsonMessageContent extends MessageContent {

    public int commandId;

    public String jsonStr;

    protected JsonMessageContent() {
    }

    /**
     * Keeps the body and reads commandId; returns the parsed object (empty when the body is no JSON) for the subclass keys.
     */
    protected JSONObject read(byte[] data) {
        jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject object = new JSONObject(jsonStr);
            commandId = object.optInt("commandId");
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    @Override
    public byte[] encode() {
        return jsonStr == null ? new byte[0] : jsonStr.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
