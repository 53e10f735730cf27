/*
 * Declares the chat-ban view, model and presenter roles. The view's defaults translate
 * presenter-facing calls into the user card's callbacks: status and change results pass their flag
 * on, ban and unban success become showBanState 1 or 0, and failures drop the user id and code;
 * all other defaults, showQueryError included, have empty bodies, so a view overrides only what it
 * shows. Every ops call takes roomId and roomType, while the presenter methods declared here take
 * only the user.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import contract.AccessContract;

/** 禁言接口: a user's chat ban in the current room */
public interface UserBanContract {

    /**
     * The presenter's calls lead to the user card's names (RoomUserCardSlice); every method does
     * nothing unless the view overrides it.
     */
    interface UserBanView extends BaseView {
        default void showBanStatus(boolean banned) {
            showMessageBan(banned);
        }

        default void showBanChanged(boolean banned) {
            showBanResult(banned);
        }

        default void showQueryError() {
        }

        default void onBanSuccess(int userId) {
            showBanState(1);
        }

        default void onBanFailed(int userId, int code) {
            showBanFailed();
        }

        default void onUnbanSuccess(int userId) {
            showBanState(0);
        }

        default void onUnbanFailed(int userId, int code) {
            showUnbanFailed();
        }

        default void showMessageBan(boolean banned) {
        }

        default void showBanResult(boolean banned) {
        }

        /** 1 banned, 0 not banned. */
        default void showBanState(int state) {
        }

        default void showBanFailed() {
        }

        default void showUnbanFailed() {
        }

        default void showBanTotal(int total, int follows) {
        }

        default void showBanRank(int rank) {
        }

        default void showBanDetail() {
        }

        default void showBanCount(int total, int count) {
        }
    }

    interface UserBanOps {
        void queryBanStatus(int roomId, int roomType, int userId, ApiObserver<UserInfoRespBean> callback);

        /**
         * Unlike queryBanStatus, ban and unban take the whole UserInfo rather than its id.
         */
        void banUser(int roomId, int roomType, UserInfo user, long time, ApiObserver callback);

        void unbanUser(int roomId, int roomType, UserInfo user, ApiObserver callback);
    }

    interface UserBanCallback extends AccessContract.AccessPresenter {
        @Override
        void queryMessageBan(int userId);

        void banUserMessage(UserInfo user);

        void unbanUserMessage(UserInfo user);
    }
}
