/*
 * Carries one show flag, set through its constructor.
 */
package app.event;

public class RedPointEvent {
    public boolean show;

    public RedPointEvent(boolean show) {
        this.show = show;
    }
}
