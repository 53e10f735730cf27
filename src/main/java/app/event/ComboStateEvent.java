/*
 * Carries one hidden flag, set at construction, for combo state listeners.
 */
package app.event;

public class ComboStateEvent {
    public boolean hidden;

    public ComboStateEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
