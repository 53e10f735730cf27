/*
 * Groups the room roles: a loader that fetches by session and message, fetches all, or fetches by
 * keyword, a listener for empty, joined and created outcomes, and a view for counts, errors,
 * refresh, status, members and total.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface RoomContract {
    interface RoomLoader {
        void loadRoom(String session, String message, ApiObserver observer);
        void loadRoomAll(ApiObserver observer);
        void loadRoomByName(String keyword, ApiObserver observer);
    }

    interface RoomListener {
        void onRoomEmpty();
        void onRoomJoined(String joined, int roomType);
        /**
         * Carries a numeric error and its text together with the message, so the listener gets
         * both forms of a failure in one call.
         */
        void onRoomCreated(String message, int error, String errorMessage);
    }

    interface RoomView extends BaseView {
        void showRoomCount(int count);
        void showRoomError(int error);
        void showRoomRefresh();
        void showRoomStatus(int status);
        void showRoomMembers(int members);
        void showRoomTotal(int total);
    }
}
