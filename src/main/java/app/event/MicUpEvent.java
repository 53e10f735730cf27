/*
 * Carries one up flag, set by its constructor.
 */
package app.event;

public class MicUpEvent {
    public boolean up;

    public MicUpEvent(boolean up) {
        this.up = up;
    }
}
