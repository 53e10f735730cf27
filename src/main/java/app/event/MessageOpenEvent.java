/*
 * Fieldless marker event; listeners act on its type alone.
 */
package app.event;

public class MessageOpenEvent {
}
