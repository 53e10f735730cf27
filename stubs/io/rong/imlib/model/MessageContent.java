// Stand-in for the RongCloud IM client library (io.rong.imlib, IM server + native, not served): base of every message body. Subclasses carry a
// MessageTag and a constructor taking the encoded bytes; encode() gives those bytes back.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public byte[] encode() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
