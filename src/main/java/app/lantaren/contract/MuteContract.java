/*
 * A view for a muted user, a mute time in minutes, and empty and loading states, with operations
 * that mute or unmute a user through an observer and matching change callbacks.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;

/** 禁言接口 */
public interface MuteContract {

    interface MuteView extends BaseView {
        void showMutedUser(UserInfo user);
        void showMuteTime(int minutes);
        void showEmpty();
        void showLoading();
    }

    interface MuteOps {
        void muteUser(int seatNo, int jumpType, UserInfo target, ApiObserver callback);
        void unmuteUser(int roomId, int jumpType, UserInfo userData, ApiObserver callback);
    }

    /** 禁言接口 */
    interface MuteCallback {
        /**
         * Only the mute callback carries an amount; the unmute callback needs just the group, type
         * and user.
         */
        void onMuteChanged(int groupId, int operateAmount, UserInfo from, int amount);
        void onUnmuteChanged(int groupId, int jumpType, UserInfo from);
    }
}
