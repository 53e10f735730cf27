/*
 * Loading the room's users: the presenter's loadUserList answers the view with the list or with a
 * failure.
 */
package contract;

import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

public interface RoomUserListContract {
    interface Presenter {
        void loadUserList();
    }

    interface View extends BaseView {
        void onUserListLoaded(List<UserInfo> userList);

        void onUserListLoadFailed();
    }
}
