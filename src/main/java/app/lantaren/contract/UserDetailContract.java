/*
 * A view for a user, a blocked user, follow state, loading, empty, error, paging and lifecycle
 * hooks. Operations load a user's state or detail and set a state, attribute or value on a seat.
 * Callbacks cover user actions, opening and errors. The three setters share seat, int, user and
 * observer slots; setUserAttr adds an int reason and setUserValue a long value.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;

/** 用户详情接口 */
public interface UserDetailContract {

    interface UserDetailView extends BaseView {
        void showUser2(UserInfo user);
        void showUserBlocked(UserInfo user);
        void showFollowState(int followState);
        void showLoading3();
        void hideLoading2();
        void showEmpty3();
        void showError2();
        void showPage(int page);
        void onSuccess();
        void onRefresh();
        void onBack();
        void onDismiss();
    }

    interface UserDetailOps {
        void loadUserState(int seatNo, int operateType, ApiObserver callback);
        /**
         * The only operation here with a typed observer, carrying a UserDetailBean.
         */
        void loadUserDetail(int seatNo, ApiObserver<UserDetailBean> callback);
        void setUserState(int seatNo, int operateType, UserInfo data, ApiObserver callback);
        void setUserAttr(int seatNo, int attr, UserInfo data, int reason, ApiObserver callback);
        void setUserValue(int seatNo, int operateType, UserInfo data, long value, ApiObserver callback);
    }

    interface UserDetailCallback {
        void onUserAction(int seatNo, int operateType, UserInfo data);

        /**
         * Same argument shape as setUserValue without the observer: seat, int, user and a long.
         */
        void onUserActionTimed(int seatNo, int operateType, UserInfo data, long value);

        void onUserActionCount(int seatNo, int i, UserInfo mode, int attr);

        void onOpen();

        void onUserError(int index);
    }
}
