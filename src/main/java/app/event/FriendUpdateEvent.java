package app.event;

public class FriendUpdateEvent {
    public int userId;
}
