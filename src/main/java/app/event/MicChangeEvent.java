package app.event;

import com.telvavan.renvalor.lantaren.bean.MicInfo;

/**
 * A mic seat changed. type 0 is a user going up, 1 a user going down, 2 a seat update; itemId is
 * the seat position when the sender knows it. micInfo and state mirror info and type.
 */
public class MicChangeEvent {
    public MicInfo info;
    public MicInfo micInfo;
    public int itemId;
    public int type;
    public int state;

    public MicChangeEvent(MicInfo info, int type) {
        this(info, 0, type);
    }

    public MicChangeEvent(MicInfo info, int itemId, int type) {
        this.info = info;
        this.micInfo = info;
        this.itemId = itemId;
        this.type = type;
        this.state = type;
    }
}
