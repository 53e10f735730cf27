/*
 * Carries one micId, set through its constructor.
 */
package app.event;

public class MicStopEvent {
    public int micId;

    public MicStopEvent(int micId) {
        this.micId = micId;
    }
}
