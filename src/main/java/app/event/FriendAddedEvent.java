/*
 * Carries one user id, which is passed to the constructor.
 */
package app.event;

public class FriendAddedEvent {
    public int userId;

    public FriendAddedEvent(int userId) {
        this.userId = userId;
    }
}
