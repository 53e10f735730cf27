/*
 * Decodes a system message body. Only commandId is read into a field, through read from
 * JsonMessageContent, and the full text stays in jsonStr.
 */
package com.telvavan.renvalor.bussinessModel.api.message.system;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import com.telvavan.renvalor.bussinessModel.api.message.JsonMessageContent;

/**
 * System message (object name YT:SYSTEM). The whole JSON body is kept in jsonStr; the common keys are also read into fields.
 */
@MessageTag(value = "YT:SYSTEM", flag = MessageTag.ISPERSISTED)
public class BaseSystemMessage extends JsonMessageContent {

    /**
     * No other keys are read here, so any other keys stay only in jsonStr. A body that is not JSON
     * leaves commandId at 0.
     */
    public BaseSystemMessage(byte[] data) {
        read(data);
    }

    public BaseSystemMessage(Parcel in) {
        this(in.createByteArray());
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
