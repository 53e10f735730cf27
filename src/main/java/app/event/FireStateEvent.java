/*
 * Carries a single int state, set by the only constructor.
 */
package app.event;

public class FireStateEvent {
    public int state;

    public FireStateEvent(int state) {
        this.state = state;
    }
}
