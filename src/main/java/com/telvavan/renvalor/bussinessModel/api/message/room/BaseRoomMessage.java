/*
 * Decodes a room message body. read from JsonMessageContent keeps the whole text in jsonStr and
 * sets commandId, then roomId and uuid are taken from the same object. Missing keys leave roomId
 * at 0 and uuid at null. A body that is not JSON gives the same result, because read then returns
 * an empty object.
 */
package com.telvavan.renvalor.bussinessModel.api.message.room;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import com.telvavan.renvalor.bussinessModel.api.message.JsonMessageContent;

/**
 * Room (chat room) message (object name YT:ROOM). The whole JSON body is kept in jsonStr; the common keys are also read into fields.
 */
@MessageTag(value = "YT:ROOM", flag = MessageTag.NONE)
public class BaseRoomMessage extends JsonMessageContent {

    public int roomId;
    public String uuid;

    public BaseRoomMessage(byte[] data) {
        JSONObject object = read(data);
        roomId = object.optInt("roomId");
        uuid = object.optString("uuid", null);
    }

    /**
     * The parcel holds only the bytes that encode produced, so unparceling runs the same decode as
     * a received message.
     */
    public BaseRoomMessage(Parcel in) {
        this(in.createByteArray());
    }

    /**
     * Parcelable requires this static CREATOR. It rebuilds each instance through the Parcel
     * constructor.
     */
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
