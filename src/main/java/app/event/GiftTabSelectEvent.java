/*
 * Holds eventType, which the subclass GiftPackageEvent sets in its constructor.
 */
package app.event;

public class GiftTabSelectEvent {
    public int eventType;
}
