package app.event;

public class FriendIntegralEvent {
    public int userId;

    public FriendIntegralEvent(int userId) {
        this.userId = userId;
    }
}
