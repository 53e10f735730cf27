/*
 * Dispatches FollowTimerEvent for the current room when the user neither owns nor follows it,
 * using one Handler whose messages carry the event code. A GoodsNumChangeEvent clears skipNext and
 * schedules a delayed message after delayMs. startFollowTimerIfNeeded sends one at once unless
 * skipNext is set, and MusicMuteEvent cancels everything pending. Events arrive only after
 * register is called.
 */
package app.social;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.FollowTimerEvent;
import app.event.GoodsNumChangeEvent;
import app.event.MusicMuteEvent;
import app.util.EventBusHelper;

public class RoomFollowTimer {

    public static RoomFollowTimer instance;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * first calls getInstance. Each delivered message sets skipNext, which blocks
     * startFollowTimerIfNeeded until a GoodsNumChangeEvent clears it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            setSkipNext(true);
            FollowTimerEvent.dispatch(msg.what);
        }
    };

    public long delayMs = 60 * 1000;

    public static boolean skipNext = false;

    public RoomFollowTimer() {
    }

    public static RoomFollowTimer getInstance() {
        if (instance == null) {
            instance = new RoomFollowTimer();
        }
        return instance;
    }

    public void register() {
        EventBusHelper.register(this);
    }

    public static boolean setSkipNext(boolean v) {
        skipNext = v;
        return v;
    }

    public static boolean isFollowing() {
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        return room != null && room.isFollow();
    }

    public static void cancelTimer() {
        if (getInstance() != null) {
            getInstance().handler.removeCallbacksAndMessages(null);
        }
    }

    public static void startFollowTimerIfNeeded() {
        if (RoomController.getInstance().isRoomOwner()) return;
        if (isFollowing()) return;
        if (skipNext) return;
        // Clears any pending message before sending code 1 immediately, so only one message is in
        // flight.
        cancelTimer();
        getInstance().handler.sendEmptyMessage(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsNumChangeEvent evt) {
        cancelTimer();
        if (RoomController.getInstance().isRoomOwner()) return;
        // For room owners skipNext is left unchanged. For other users it is reset, and if they are
        // not following, code 0 fires after delayMs (60000 ms by default).
        skipNext = false;
        if (!isFollowing()) {
            handler.sendEmptyMessageDelayed(0, delayMs);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicMuteEvent evt) {
        cancelTimer();
    }
}
