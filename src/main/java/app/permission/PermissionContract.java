/*
 * Wraps EasyPermissions so a caller can ask for runtime permissions from a Fragment and hear the
 * outcome through one RxJava Observer. share() stores the fragment and then does one of two
 * things: if every permission is already held it reports them at once, otherwise it records how
 * many were asked for and starts the system request. Results arrive through onPermissionsGranted
 * or onPermissionsDenied. A denial the user made permanent leads, for the camera, storage and
 * audio permissions, to a dialog that opens the app's system settings page. The fragment field is
 * set by share() and cleared by onDestroy(), so share() must run before the denial callback.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.util.Logger;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;

import io.reactivex.Observer;
import renvalor.contract.ShareContract;
import app.activity.ActivityTracker;

import java.util.Arrays;
import java.util.List;

public class PermissionContract implements ShareContract.ShareHelper, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    public final static String TAG = "PermissionContract_";
    public Fragment fragment;
    /**
     * Receives the granted list through onNext, or a bare Throwable through onError when a denial
     * is reported; the constructor sets it and nothing here clears it.
     */
    public Observer<List<String>> callback;
    /**
     * Request code passed when the settings screen is opened from the dialog, so the fragment's
     * onActivityResult can tell that return apart.
     */
    public final static int REQUEST_CODE_APP_SETTINGS = 1023;
    public static final int REQUEST_CODE_PERMISSION = 2001;
    /**
     * Number of permissions passed to the latest share() call that went to the system request;
     * onPermissionsGranted reports success only when the granted list has this same size.
     */
    public int pendingCount;
    /**
     * Set when a settings dialog is shown: the camera or audio permission, or the read-storage
     * permission for either storage permission.
     */
    public String pendingPermission;

    public PermissionContract(Observer<List<String>> callback) {
        this.callback = callback;
    }

    // 权限申请通过
    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        StringBuilder builder = new StringBuilder();
        for (String item : perms) {
            builder.append(item).append(":::");
        }

        Logger.d(TAG, "请求权限成功：" + builder.toString());

        // Reports only when every requested permission came back granted together; for example,
        // asking for camera and audio sets pendingCount to 2, so a grant list holding just camera
        // is logged but not passed on.
        if (pendingCount == perms.size()) {
            callback.onNext(perms);
        }
    }

    @Override
    public void clear() {
        Logger.d(TAG, "请求权限:onActivityResult");
        return;
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "请求权限:onDestroy");
        // Drops the fragment reference; a later denial callback or settings dialog needs share()
        // to set it again.
        fragment = null;
    }

    @Override
    public void share(Fragment f, String... perm) {
        fragment = f;
        // The fast path needs all permissions to be held already; the Observer then gets the same
        // array as a list without any prompt, and pendingCount is left as it was.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(App.appContext, perm)) {
            Logger.d(TAG, "该权限已获取：" + Arrays.toString(perm));
            List<String> permList = Arrays.asList(perm);
            callback.onNext(permList);
        } else {
            // Stored before the request starts, because the grant callback compares the granted
            // list against it.
            pendingCount = perm.length;
            Logger.d(TAG, "开始请求权限：" + Arrays.toString(perm));
            // Uses a fixed request code of 1 and a rationale message the library can show before
            // asking again.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(fragment,
                    "为了更好地体验App，请开启所需权限",
                    1,
                    perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
    }

    // 权限申请被拒绝
    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        StringBuilder builder = new StringBuilder();
        for (String item : perms) {
            builder.append(item).append(":::");
        }

        // Turns true once any denied permission has no rationale to show, which after a denial
        // means the user chose not to be asked again. Only when it stays false does the method end
        // with the plain onError below.
        boolean hasPermanentDenial = false;
        for (String item : perms) {
            if (!fragment.shouldShowRequestPermissionRationale(item)) {
                // The dialog is shown only over a live BaseActivity taken from ActivityTracker;
                // without one, the permission is still counted as a permanent denial.
                Activity activity = ActivityTracker.getInstance().
                        getCurrentActivity();
                if (activity instanceof BaseActivity) {
                    if (!activity.isFinishing()) {
                        // Maps the permission to a small index so the two storage permissions can
                        // share one dialog below; any other permission keeps -1 and falls to
                        // default.
                        int i = -1;
                        switch (item) {
                            case Manifest.permission.CAMERA:
                                i = 0;
                                break;
                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                i = 1;
                                break;
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                i = 2;
                                break;
                            case Manifest.permission.RECORD_AUDIO:
                                i = 3;
                                break;
                        }
                        switch (i) {
                            case 0:
                                pendingPermission = Manifest.permission.CAMERA;
                                showSettingsDialog(AppUtils.getString2(R.string.camera_permission_access));
                                break;
                            case 1:
                            case 2:
                                pendingPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                                showSettingsDialog(AppUtils.getString2(R.string.file_permission_access));
                                break;
                            case 3:
                                pendingPermission = Manifest.permission.RECORD_AUDIO;
                                showSettingsDialog(AppUtils.getString2(R.string.audio_permission_access));
                                break;
                            default:
                                // For a permission that has no dialog, onError fires here only if
                                // no earlier permission in this list was a permanent denial.
                                if (!hasPermanentDenial) {
                                    callback.onError(new Throwable());
                                }
                                break;
                        }
                    }
                }
                hasPermanentDenial = true;
            }
        }

        // When any permanent denial was found, this final onError is skipped.
        if (!hasPermanentDenial) {
            callback.onError(new Throwable());
        }

        Logger.d(TAG, "用户拒绝授权：" + builder.toString());
    }

    /**
     * Shows a ConfirmDialog with the given text. Its confirm action opens this app's details
     * screen in system settings, where the user can grant the permission by hand. It needs
     * fragment to be non-null and attached to a context.
     */
    private void showSettingsDialog(String text) {
        ConfirmDialog d = new ConfirmDialog(fragment.getContext());
        d.setConfirmText(text);
        d.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI is built from a fixed package name, which must match the
                // installed application id for the settings page to open on this app.
                Uri uri = Uri.fromParts("package", "com.telvavan.renvalor", null);
                intent.setData(uri);
                fragment.startActivityForResult(intent, REQUEST_CODE_APP_SETTINGS);
            }
        });
        d.show();
    }
}
