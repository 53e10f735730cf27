/*
 * Holds a row position, which MessageItemRefreshEvent sets in its constructor.
 */
package app.event;

public class MessageChangedEvent {
    public int position;
}
