package app.event;

import org.greenrobot.eventbus.EventBus;

public class FollowTimerEvent {
    public int what;

    public FollowTimerEvent(int what) {
        this.what = what;
    }

    public static void dispatch(int what) {
        EventBus.getDefault().post(new FollowTimerEvent(what));
    }
}
