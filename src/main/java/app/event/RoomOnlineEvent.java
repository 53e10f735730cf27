package app.event;

/**
 * Room online count notice (system command 50003). The raw JSON payload is kept for subscribers.
 */
public class RoomOnlineEvent {

    public String jsonStr;

    public RoomOnlineEvent(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
