/*
 * Same shape as the export contract: Presenter.submitImage takes a type and a File, and Model
 * uploads with a String ErrorHandlingObserver. View2 gets result, progress and status calls.
 */
package mvp.contract;

import app.callback.ErrorHandlingObserver;
import app.mvp.BaseView;

import java.io.File;

public interface ImageUploadContract {

    interface Presenter {
        void submitImage(int type, File file);
    }

    interface View2 extends BaseView {
        void onImageUploaded(int code, String message);
        void updateProgress(int current, int total);
        void showStatus(int code, int type);
    }

    interface Model {
        void uploadImage(int type, File file, ErrorHandlingObserver<String> callback);
    }
}
