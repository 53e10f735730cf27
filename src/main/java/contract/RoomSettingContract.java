package contract;

import app.mvp.BaseView;

import callback.ApiCallback;

import org.json.JSONObject;

/**
 * Room settings (tag and room_attr keys such as "54" password, "56" fire, "61" show in user).
 */
public interface RoomSettingContract {
    interface Model {
        void updateRoomSettings(String tagId, JSONObject settings, ApiCallback callback);
    }

    interface Presenter {
        void updateRoomSettings(String tagId, JSONObject settings);
    }

    interface View extends BaseView {
        void onUpdateRoomSettingsSuccess();

        void onUpdateRoomSettingsFailed(int code);
    }
}
