package app.event;

/**
 * Room member notice (system command 50004). The raw JSON payload is kept for subscribers.
 */
public class RoomMemberEvent {

    public String jsonStr;

    public RoomMemberEvent(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
