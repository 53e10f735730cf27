package app.event;

import friendevent.FriendChangeEvent;

/** Heard by UserDetailActivity, and by ChatActivity as its FriendChangeEvent (not by the friend managers). */
public class FriendUpdateEvent extends FriendChangeEvent {

    public FriendUpdateEvent(int userId) {
        super(userId);
    }
}
