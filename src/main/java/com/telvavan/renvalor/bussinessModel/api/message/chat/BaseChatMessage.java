package com.telvavan.renvalor.bussinessModel.api.message.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Private chat message (object name YT:IM). The whole JSON body is kept in jsonStr; the common keys are also read into fields.
 */
@MessageTag(value = "YT:IM", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BaseChatMessage extends MessageContent {

    public int commandId;
    public int userId;
    public int messageId;
    public String uuid;
    public String message_extern;

    public String jsonStr;

    /**
     * A new outgoing message gets a fresh uuid, which receivers use to drop repeats.
     */
    public BaseChatMessage() {
        uuid = UUID.randomUUID().toString();
    }

    public BaseChatMessage(byte[] data) {
        jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject object = new JSONObject(jsonStr);
            commandId = object.optInt("commandId");
            userId = object.optInt("userId");
            messageId = object.optInt("messageId");
            uuid = object.optString("uuid", null);
            message_extern = object.optString("message_extern", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BaseChatMessage(Parcel in) {
        this(in.createByteArray());
    }

    /**
     * The common keys; payload classes add their own keys and store the result in jsonStr.
     */
    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("commandId", commandId);
            object.put("userId", userId);
            object.put("messageId", messageId);
            object.put("uuid", uuid);
            object.put("message_extern", message_extern);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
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

    public static final Parcelable.Creator<BaseChatMessage> CREATOR = new Parcelable.Creator<BaseChatMessage>() {
        @Override
        public BaseChatMessage createFromParcel(Parcel source) {
            return new BaseChatMessage(source);
        }

        @Override
        public BaseChatMessage[] newArray(int size) {
            return new BaseChatMessage[size];
        }
    };

    @Override
    public String toString() {
        return "BaseChatMessage{" + "commandId=" + commandId + ", " + "userId=" + userId + ", " + "messageId=" + messageId + ", " + "uuid=" + uuid + ", " + "message_extern=" + message_extern + ", " + "jsonStr=" + jsonStr + '}';
    }
}
