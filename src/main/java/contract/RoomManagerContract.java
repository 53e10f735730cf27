package contract;

import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;

public interface RoomManagerContract {
    interface Presenter {
        void removeManager(int roomId, int roomType, UserInfo info, int position);

        void addManager(int roomId, int roomType, UserInfo info);
    }

    interface View extends BaseView {
        void onRemoveManagerSuccess(int position);

        void onRemoveManagerFailed();

        void onAddManagerSuccess(UserInfo info);

        void onAddManagerFailed();
    }
}
