/*
 * Event wrapping one RoomMessage; the reference is private, has no setter, and is read only
 * through getMessage.
 */
package app.event;

import com.telvavan.renvalor.lantaren.bean.RoomMessage;

public class RoomMessageEvent {
    private RoomMessage message;

    public RoomMessageEvent(RoomMessage message) {
        this.message = message;
    }

    public RoomMessage getMessage() {
        return message;
    }
}
