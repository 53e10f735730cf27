package com.telvavan.renvalor.bussinessModel.api.message.room;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Room (chat room) message (object name YT:ROOM). The whole JSON body is kept in jsonStr; the common keys are also read into fields.
 */
@MessageTag(value = "YT:ROOM", flag = MessageTag.NONE)
public class BaseRoomMessage extends MessageContent {

    public int commandId;
    public int roomId;
    public String uuid;

    public String jsonStr;

    public BaseRoomMessage(byte[] data) {
        jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject object = new JSONObject(jsonStr);
            commandId = object.optInt("commandId");
            roomId = object.optInt("roomId");
            uuid = object.optString("uuid", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BaseRoomMessage(Parcel in) {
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

    public static final Parcelable.Creator<BaseRoomMessage> CREATOR = new Parcelable.Creator<BaseRoomMessage>() {
        @Override
        public BaseRoomMessage createFromParcel(Parcel source) {
            return new BaseRoomMessage(source);
        }

        @Override
        public BaseRoomMessage[] newArray(int size) {
            return new BaseRoomMessage[size];
        }
    };

    @Override
    public String toString() {
        return "BaseRoomMessage{" + "commandId=" + commandId + ", " + "roomId=" + roomId + ", " + "uuid=" + uuid + ", " + "jsonStr=" + jsonStr + '}';
    }
}
