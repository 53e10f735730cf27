/*
 * Presenter.submitFile takes type, page and File, but Model.uploadFile has no page and reports a
 * String through an ErrorHandlingObserver. View2 gets progress as current and total.
 */
package mvp.contract;

import app.callback.ErrorHandlingObserver;
import app.mvp.BaseView;

import java.io.File;

public interface ExportFileContract {

    interface Presenter {
        void submitFile(int type, int page, File file);
    }

    interface View2 extends BaseView {
        void onFileUploaded(int code, String message);
        void updateProgress(int current, int total);
        void showStatus(int code, int type);
    }

    interface Model {
        void uploadFile(int type, File file, ErrorHandlingObserver<String> callback);
    }
}
