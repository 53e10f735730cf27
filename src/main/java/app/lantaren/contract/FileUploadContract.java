/*
 * A class rather than an interface, so the three public nested interfaces are reached as
 * FileUploadContract.FileUploadView and the like. uploadFile sends a File through an
 * ErrorHandlingObserver, while submitUpload sends a url string through a plain ApiObserver. Each
 * callback method mirrors one of these with a progress int added.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.mvp.BaseView;

import java.io.File;

/** 文件上传接口 */
public class FileUploadContract {
    public interface FileUploadView extends BaseView {
        void showUploadState(int progress);
        void onUploadProgress(int progress);
        void onUploadSuccess();
        void onUploadFailed();
    }
    public interface FileUploadOps {
        void uploadFile(int role, String type, int errorCode, File file, ErrorHandlingObserver callback);
        void submitUpload(int role, int fileType, int errorCode, String url, ApiObserver callback);
    }
    public interface FileUploadCallback {
        void onFileUploaded(int role, String type, int errorCode, File file, int progress);
        void onUploadResult(int role, int fileType, int errorCode, String url, int progress);
    }
}
