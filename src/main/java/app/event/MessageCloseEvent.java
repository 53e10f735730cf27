/*
 * Fieldless marker event; no payload travels with it.
 */
package app.event;

public class MessageCloseEvent {
}
