/*
 * Presenter takes an avatar File, Model uploads it and reports to an ErrorHandlingObserver, and
 * View2 receives a URL and an upload-finished call.
 */
package mvp.contract;

import app.callback.ErrorHandlingObserver;
import app.mvp.BaseView;

import java.io.File;

public interface AvatarContract {

    interface Presenter {
        void submitAvatar(File file);
    }

    interface View2 extends BaseView {
        void showAvatarUrl(String url);
        void onAvatarUploaded();
    }

    interface Model {
        void uploadAvatar(File file, ErrorHandlingObserver callback);
    }
}
