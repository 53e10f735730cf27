package app.event;

/** Posted by FriendManager after a friend's CP integral grows; UserDetailActivity hears it as FriendUpdateEvent. */
public class FriendIntegralEvent extends FriendUpdateEvent {

    public FriendIntegralEvent(int userId) {
        this.userId = userId;
    }
}
