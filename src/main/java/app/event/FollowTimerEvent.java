package app.event;

import org.greenrobot.eventbus.EventBus;

/** Posted by RoomFollowTimer; RoomMessageManager hears it as FollowRoomTipEvent (what is the tip type). */
public class FollowTimerEvent extends FollowRoomTipEvent {

    public FollowTimerEvent(int what) {
        type = what;
    }

    public static void dispatch(int what) {
        EventBus.getDefault().post(new FollowTimerEvent(what));
    }
}
