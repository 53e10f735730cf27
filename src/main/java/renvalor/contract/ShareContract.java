/*
 * Declares the share contracts: a base view that reports success or failure, and two share
 * interfaces with the same share, clear and onDestroy calls. ShareView also exposes a permission
 * helper and an init that binds a BaseActivity.
 */
package renvalor.contract;

import androidx.fragment.app.Fragment;

import app.mvp.BaseView;
import app.permission.PermissionContract;
import com.telvavan.renvalor.base.activity.BaseActivity;

public interface ShareContract {

    interface ShareBaseView extends BaseView {
        void showShareFailure();

        void showShareSuccess();
    }

    interface ShareView {
        PermissionContract getShareHelper();

        /**
         * The path parameter is varargs, so a call may pass zero, one or several paths.
         */
        void share(Fragment fragment, String...path);

        void init(BaseActivity activity);

        void clear();

        void onDestroy();
    }

    interface ShareHelper {
        void share(Fragment fragment, String...path);

        void clear();

        void onDestroy();
    }
}
