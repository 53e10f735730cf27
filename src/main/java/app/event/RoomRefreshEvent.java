/*
 * Marker event with no fields; its type alone asks for a room refresh.
 */
package app.event;

public class RoomRefreshEvent {
}
