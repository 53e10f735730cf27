/*
 * A view for loading, the room name, an updated name and notice, avatar progress and errors.
 * Operations update a room field and upload an avatar file. Callbacks report an @-user list and a
 * chosen file.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.AtUser;

import java.io.File;
import java.util.List;

/** 房间设置接口 */
public interface RoomSettingsContract {

    interface RoomSettingsView extends BaseView {
        void showLoading();
        void showName(String name);
        void showUpdated(String name, String notice);
        void showAvatarProgress(File file, int progress);
        void showSettingsError(int errorCode);
    }

    interface RoomSettingsOps {
        void updateRoomInfo(int roomId, int operateType, String operateAmount, String value,
                            ApiObserver callback);
        /**
         * Only this operation uses ErrorHandlingObserver, typed to String; updateRoomInfo takes a
         * raw ApiObserver.
         */
        void uploadAvatar(int userTxt, int tagType, UserInfo from, File file,
                          ErrorHandlingObserver<String> callback);
    }

    /** 房间设置接口 */
    interface RoomSettingsCallback {
        void onAtUsers(String operateType, List<AtUser> list);
        void onFileSelected(File file);
    }
}
