package contract;

import app.lantaren.contract.UserBanContract;

/**
 * Whether the current user may send in the room (RoomSendMessageSlice): the answer is the user's
 * message ban from UserBanPresenter.
 */
public interface AccessContract {
    interface AccessPresenter {
        void queryMessageBan(int userId);
    }

    interface AccessView extends UserBanContract.UserBanView {
        void onAccessResult(boolean isForbid);

        // Seat and mic state of the room the sending slice also follows.
        void showSeatOpen(int seat, int opened);

        void showPlaceholder(int key);

        void showMicRefreshed();

        void setMicEnabled(boolean enabled);

        void showMicIndex(int index);

        void showSeatLock(int seat, int locked);

        @Override
        default void showBanStatus(boolean banned) {
            onAccessResult(banned);
        }

        @Override
        default void showBanChanged(boolean banned) {
            onAccessResult(banned);
        }
    }
}
