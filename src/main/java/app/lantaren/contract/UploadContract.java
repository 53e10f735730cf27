/*
 * A view for upload success or error, one upload operation taking a File plus type, position and
 * value arguments through a raw observer, and a callback carrying the result.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import java.io.File;

/** 文件上传接口 */
public interface UploadContract {

    interface UploadView extends BaseView {
        void showUploadSuccess();
        void showUploadError();
    }

    interface UploadOps {
        void uploadMedia(String type, String userInfo, File file, int position, String value,
                         int pictureType, ApiObserver callback);
    }

    /** 文件上传接口 */
    interface UploadCallback {
        void onUploadMedia(String fileUrl, String fileName, File resultFile, int index, String bucket, int userId);
    }
}
