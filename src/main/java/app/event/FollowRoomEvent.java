/*
 * Fieldless marker event; no data travels with it.
 */
package app.event;

public class FollowRoomEvent {
}
