/*
 * Holds one visible flag, assigned directly because there is no constructor.
 */
package app.event;

public class LuckDrawVisibilityEvent {
    public boolean visible;
}
