/*
 * Carries new remarks for a user; the constructor copies the same id into both userId and
 * friendId.
 */
package app.event;

public class FriendRemarksEvent {
    public int userId;
    public int friendId;
    public String remarks;

    public FriendRemarksEvent(int userId, String remarks) {
        this.userId = userId;
        this.friendId = userId;
        this.remarks = remarks;
    }
}
