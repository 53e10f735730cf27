/*
 * Declares the callback interfaces used to pass results from other activities back to a screen.
 * One view receives a chosen file, a path or a progress value. A request handler has hooks for a
 * fragment being attached, a result arriving and the fragment being detached.
 */
package renvalor.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.mvp.BaseView;

import java.io.File;

public interface ActivityResultContract {
    interface FileResultView extends BaseView {
        void onFileSelected(File file);

        void onPathSelected(String path);

        void onProgress(int progress);
    }

    /**
     * Each request code is a distinct value, so onResult can tell which flow a returned result
     * belongs to.
     */
    interface ResultRequest {
        /**
         * 请求码
         */
        int REQUEST_CODE_QQ_LOGIN = 19011;
        int REQUEST_CODE_QQ_SHARE = 19022;
        int REQUEST_CODE_WECHAT = 19033;
        int REQUEST_CODE_ALI = 19034;

        void onFragmentAttached(Fragment fragment);

        void onResult(Fragment fragment, int requestCode, int resultCode, Intent data);

        void onFragmentDetached(Fragment fragment);

        void onProgress(int progress, int key);
    }
}
