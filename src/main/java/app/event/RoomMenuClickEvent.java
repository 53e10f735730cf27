/*
 * Marker event with no fields; its type alone signals a room menu click.
 */
package app.event;

public class RoomMenuClickEvent {
}
