package app.event;

public class FriendChangeEvent {
    public int userId;
    public int friendId;
    public int id;

    public FriendChangeEvent(int userId) {
        this.userId = userId;
        this.friendId = userId;
        this.id = userId;
    }
}
