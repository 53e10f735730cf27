/*
 * Fieldless marker event; receiving it is the whole message.
 */
package app.event;

public class MusicStartEvent {
}
