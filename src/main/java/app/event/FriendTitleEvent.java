/*
 * Carries a title for a user; the constructor copies the same id into both userId and friendId.
 */
package app.event;

public class FriendTitleEvent {
    public int userId;
    public int friendId;
    public String title;

    public FriendTitleEvent(int userId, String title) {
        this.userId = userId;
        this.friendId = userId;
        this.title = title;
    }
}
