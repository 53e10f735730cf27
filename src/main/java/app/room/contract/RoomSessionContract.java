/*
 * Declares the contracts for a room session: the model enters a room or loads a session through
 * ApiObservers whose result type is left open, and the view hears of an end, an end with a reason,
 * or a match start.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface RoomSessionContract {
    interface View2 extends BaseView {
        void onEnd();

        void onEndWithReason(int reason);

        void onMatchStart();
    }

    interface Presenter {
        void notifyEntered(String roomId, long count);

        void refresh();
    }

    interface Model {
        void enterRoom(String roomId, long uid, ApiObserver observer);

        void loadSession(ApiObserver observer);
    }
}
