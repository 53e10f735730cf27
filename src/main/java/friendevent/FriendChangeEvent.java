package friendevent;

/**
 * What ChatActivity hears to redraw its CP header: friend changes (app.event.FriendChangeEvent)
 * and CP integral growth (app.event.FriendUpdateEvent). The friend managers hear only the former.
 */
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
