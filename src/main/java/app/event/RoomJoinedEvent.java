/*
 * Marker event with no fields; RoomRankingClickEvent extends this type.
 */
package app.event;

public class RoomJoinedEvent {
}
