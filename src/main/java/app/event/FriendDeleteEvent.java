/*
 * Holds one user id, assigned directly because there is no constructor.
 */
package app.event;

public class FriendDeleteEvent {
    public int userId;
}
