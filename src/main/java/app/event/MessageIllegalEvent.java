/*
 * Holds one messageId, assigned directly by whoever posts it.
 */
package app.event;

public class MessageIllegalEvent {
    public int messageId;
}
