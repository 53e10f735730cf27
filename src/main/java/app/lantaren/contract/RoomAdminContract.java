package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * Answering a contract application in the room (RoomMessageListSlice): "mute" confirms it and
 * "unmute" refuses it; memberId is the application's draw key.
 */
public interface RoomAdminContract {

    interface RoomAdminView extends BaseView {
        void showMuteSuccess();

        void showMuteError(int code);

        void showUnmuteSuccess();

        void showUnmuteError(int code);
    }

    interface RoomAdminOps {
        void muteUser(UserInfo user, String memberId, ApiObserver callback);

        void unmuteUser(UserInfo user, String memberId, ApiObserver callback);
    }

    interface RoomAdminCallback {
        void muteUser(UserInfo user, String memberId);

        void unmuteUser(UserInfo user, String memberId);
    }
}
