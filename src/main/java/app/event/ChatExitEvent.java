/*
 * Fieldless marker event; receiving it is the whole message to listeners.
 */
package app.event;

public class ChatExitEvent {
}
