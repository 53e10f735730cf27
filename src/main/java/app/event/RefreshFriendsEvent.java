/*
 * Fieldless marker event with no payload to read.
 */
package app.event;

public class RefreshFriendsEvent {
}
