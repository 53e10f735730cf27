/*
 * Fieldless marker; subscribers act on its arrival, and nothing else is carried.
 */
package app.event;

public class CloseRoomLuckEvent {
}
