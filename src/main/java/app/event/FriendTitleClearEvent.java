/*
 * Names one user by id; the constructor copies that id into friendId as well.
 */
package app.event;

public class FriendTitleClearEvent {
    public int userId;
    public int friendId;

    public FriendTitleClearEvent(int userId) {
        this.userId = userId;
        this.friendId = userId;
    }
}
