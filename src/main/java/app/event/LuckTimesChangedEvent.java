/*
 * Carries the int type passed to its only constructor.
 */
package app.event;

public class LuckTimesChangedEvent {
    public int type;

    public LuckTimesChangedEvent(int type) {
        this.type = type;
    }
}
