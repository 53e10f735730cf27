/*
 * Fieldless marker event; listeners learn only that it was posted.
 */
package app.event;

public class FriendChangedEvent {
}
