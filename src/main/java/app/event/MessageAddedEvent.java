/*
 * Fieldless base type; MessageAddEvent extends it and is posted in its place.
 */
package app.event;

public class MessageAddedEvent {
}
