/*
 * A view for a user list, clicks and page changes, plus two interfaces with the same getUsers
 * signature, so one class can implement both with one method.
 */
package app.lantaren.contract;

import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

/** 好友列表接口 */
public interface FriendListContract {

    interface FriendListView extends BaseView {
        void showUserList(List<UserInfo> list);
        void onUserClick(UserInfo user);
        void onPageChanged(int position);
    }

    interface FriendListSource {
        List<UserInfo> getUsers();
    }

    interface FriendListOps {
        List<UserInfo> getUsers();
    }
}
