/*
 * A view for a user list, page, count, and loading and empty states. Operations load a user page,
 * a user count and user info. Callbacks cover user actions, page selection and page actions.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoPageRespBean;

import java.util.List;

/** 用户分页卡接口 */
public interface UserPageContract {

    interface UserPageView extends BaseView {
        void showUsers(List<UserInfo> list);
        void showPage(int minute);
        void showCount(int count);
        void showLoading();
        void hideLoading();
        void showEmpty();
    }

    interface UserPageOps {
        /**
         * The observer parameter is named userId; it carries a UserInfoPageRespBean result.
         */
        void loadUserPage(int userTxt, int targetSeatNo, int targetUserId, ApiObserver<UserInfoPageRespBean> userId);
        void loadUserCount(int seatNo, int coinBalance, UserInfo from, ApiObserver<Integer> callback);
        void loadUserInfo(int roomId, ApiObserver callback);
    }

    interface UserPageCallback {
        void onUserAction(int seatNo, int operateAmount, UserInfo data);
        void onPageSelect(int i);
        /**
         * Same three-int shape as loadUserPage's leading arguments, so a page action can forward
         * them to the load.
         */
        void onPageAction(int seatNo, int coinBalance, int userId);
    }
}
