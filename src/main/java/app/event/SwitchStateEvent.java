package app.event;

/**
 * Switch notice (system commands 20001 and 20002). The handler sets enabled from the command id.
 * The raw JSON payload is kept for subscribers.
 */
public class SwitchStateEvent {

    public String jsonStr;
    public boolean enabled;

    public SwitchStateEvent(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
