/*
 * Marker event with no fields; its arrival alone is the signal.
 */
package app.event;

public class ConversationRefreshEvent {
}
