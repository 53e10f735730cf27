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
