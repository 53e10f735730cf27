package app.event;

/** Posted by FriendManager after a friend's CP integral grows; UserDetailActivity and ChatActivity hear it. */
public class FriendIntegralEvent extends FriendUpdateEvent {

    public FriendIntegralEvent(int userId) {
        super(userId);
    }
}
