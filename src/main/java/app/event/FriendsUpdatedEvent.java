/*
 * Fieldless marker event with no payload.
 */
package app.event;

public class FriendsUpdatedEvent {
}
