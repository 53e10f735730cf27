package com.telvavan.renvalor.bussinessModel.api.message.system;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * System message (object name YT:SYSTEM). The whole JSON body is kept in jsonStr; the common keys are also read into fields.
 */
@MessageTag(value = "YT:SYSTEM", flag = MessageTag.ISPERSISTED)
public class BaseSystemMessage extends MessageContent {

    public int commandId;

    public String jsonStr;

    public BaseSystemMessage(byte[] data) {
        jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject object = new JSONObject(jsonStr);
            commandId = object.optInt("commandId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BaseSystemMessage(Parcel in) {
        this(in.createByteArray());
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

    public static final Parcelable.Creator<BaseSystemMessage> CREATOR = new Parcelable.Creator<BaseSystemMessage>() {
        @Override
        public BaseSystemMessage createFromParcel(Parcel source) {
            return new BaseSystemMessage(source);
        }

        @Override
        public BaseSystemMessage[] newArray(int size) {
            return new BaseSystemMessage[size];
        }
    };

    @Override
    public String toString() {
        return "BaseSystemMessage{" + "commandId=" + commandId + ", " + "jsonStr=" + jsonStr + '}';
    }
}
