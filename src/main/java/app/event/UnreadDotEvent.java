/*
 * Event telling, through one flag, whether the unread dot is shown.
 */
package app.event;

public class UnreadDotEvent {
    public boolean show;

    public UnreadDotEvent(boolean show) {
        this.show = show;
    }
}
