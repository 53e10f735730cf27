/*
 * A view for a user, role, count, and empty and loading states; operations that load a blacklist
 * or admin list through raw observers; and callbacks that add or remove an admin by seat and type.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;

/** 房间管理接口 */
public interface RoomManageContract {

    interface RoomManageView extends BaseView {
        void showUser(UserInfo user);
        void showRole(int role);
        void showCount(int count);
        void showEmpty();
        void showLoading2();
    }

    interface RoomManageOps {
        void loadBlacklist(int seatNo, int operateType, ApiObserver callback);
        void loadAdmins(int seatNo, int operateType, ApiObserver callback);
    }

    interface RoomManageCallback {
        void removeAdmin(int seatNo, int operateType);

        void addAdmin(int seatNo, int operateType);
    }
}
