package app.event;

/** A friend was added or removed: heard by the friend managers, and by ChatActivity as its base. */
public class FriendChangeEvent extends friendevent.FriendChangeEvent {

    public FriendChangeEvent(int userId) {
        super(userId);
    }
}
