/*
 * Marker event with no fields; its type alone signals sending a message.
 */
package app.event;

public class SendMessageEvent {
}
