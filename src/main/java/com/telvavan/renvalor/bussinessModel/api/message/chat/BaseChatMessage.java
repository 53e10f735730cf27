package com.telvavan.renvalor.bussinessModel.api.message.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import com.telvavan.renvalor.bussinessModel.api.message.JsonMessageContent;

import java.util.UUID;

/**
 * Private chat message (object name YT:IM). The whole JSON body is kept in jsonStr; the common keys are also read into fields.
 */
@MessageTag(value = "YT:IM", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BaseChatMessage extends JsonMessageContent {

    public int userId;
    public int messageId;
    public String uuid;
    public String message_extern;

    /**
     * A new outgoing message gets a fresh uuid, which receivers use to drop repeats.
     */
    public BaseChatMessage() {
        uuid = UUID.randomUUID().toString();
    }

    public BaseChatMessage(byte[] data) {
        JSONObject object = read(data);
        userId = object.optInt("userId");
        messageId = object.optInt("messageId");
        uuid = object.optString("uuid", null);
        message_extern = object.optString("message_extern", null);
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
