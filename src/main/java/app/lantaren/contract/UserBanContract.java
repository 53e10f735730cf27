package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;

/** 禁言接口: a user's chat ban in the current room */
public interface UserBanContract {

    interface UserBanView extends BaseView {
        void showBanStatus(boolean banned);

        void showBanChanged(boolean banned);

        void showQueryError();

        void onBanSuccess(int userId);

        void onBanFailed(int userId, int code);

        void onUnbanSuccess(int userId);

        void onUnbanFailed(int userId, int code);
    }

    interface UserBanOps {
        void queryBanStatus(int roomId, int roomType, int userId, ApiObserver<UserInfoRespBean> callback);

        void banUser(int roomId, int roomType, UserInfo user, long time, ApiObserver callback);

        void unbanUser(int roomId, int roomType, UserInfo user, ApiObserver callback);
    }

    interface UserBanCallback {
        void queryMessageBan(int userId);

        void banUserMessage(UserInfo user);

        void unbanUserMessage(UserInfo user);
    }
}
