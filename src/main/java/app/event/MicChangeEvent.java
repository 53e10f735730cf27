package app.event;

import com.telvavan.renvalor.lantaren.bean.MicInfo;

/**
 * A mic seat changed. type 0 is a user going up, 1 a user going down, 2 a seat update; state is the
 * seat's state before the change (RoomController.RoomListener.onMicStateChanged's newState and
 * oldState, in that order), while the two-argument constructor sets state to type. micInfo mirrors
 * info; itemId stays 0.
 */
public class MicChangeEvent {
    public MicInfo info;
    public MicInfo micInfo;
    public int itemId;
    public int type;
    public int state;

    public MicChangeEvent(MicInfo info, int type) {
        this(info, type, type);
    }

    public MicChangeEvent(MicInfo info, int type, int state) {
        this.info = info;
        this.micInfo = info;
        this.type = type;
        this.state = state;
    }
}
