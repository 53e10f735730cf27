package contract;

import app.mvp.BaseView;

import callback.ApiCallback;

import java.io.File;

/**
 * Uploading a report with one picture: type and targetId say what is reported.
 */
public interface RoomUploadContract {
    interface Model {
        void upload(String title, String content, File file, int type, String remark, int targetId, ApiCallback callback);
    }

    interface Presenter {
        void upload(String title, String content, File file, int type, String remark, int targetId);
    }

    interface View extends BaseView {
        void onUploadFailed();

        void onUploadSuccess();
    }
}
