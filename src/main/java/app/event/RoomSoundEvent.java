/*
 * Marker event with no fields; its type alone is the room sound signal.
 */
package app.event;

public class RoomSoundEvent {
}
