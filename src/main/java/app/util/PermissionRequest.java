/*
 * Runs a permission request through a fragment with no layout of its own. PermissionBuilder
 * gathers settings for a BaseActivity, build copies them into a PermissionRequest, and
 * requestPermissions copies them again into FragmentArgs and places a PermissionFragment in the
 * activity's content container. When the fragment attaches, it passes those values to an
 * ImagePickPresenter and a RationaleHelper and asks the RationaleHelper to share the permissions.
 * showShareSuccess and showShareFailure handle the outcome: a SimpleCallback is answered directly,
 * while any other listener goes on into a presenter flow chosen by requestCode, whose results come
 * back through onFileSelected or onPathSelected. The fragment removes itself when it delivers a
 * result.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.media.ImagePickPresenter;
import app.media.RationaleHelper;
import com.telvavan.renvalor.base.activity.BaseActivity;
import renvalor.contract.ActivityResultContract;
import renvalor.contract.ShareContract;

import java.io.File;

public class PermissionRequest {

    /**
     * Compared with the fragment's requestCode, which is copied from deniedMessageId, in
     * showShareSuccess. 19011 leads to onFragmentAttached, 19022 to onFragmentDetached, and any
     * other value to the image source dialog.
     */
    public static final int REQUEST_CODE_PRIMARY = 19011;
    public static final int REQUEST_CODE_SECONDARY = 19022;

    /**
     * activity must be set before requestPermissions, which uses its fragment manager. The other
     * fields are copied into FragmentArgs unchanged.
     */
    public BaseActivity activity;
    public String[] permissions;
    public boolean finishOnDeny;
    public int deniedMessageId;
    public int dialogType = 0;
    public boolean showRationale = true;
    public int rationaleTitleId = 1;
    public int rationaleMessageId = 1;

    public void requestPermissions(ResultListener listener) {
        // replace removes any fragment already in android.R.id.content. commitAllowingStateLoss
        // lets the request run even after the activity has saved its state.
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content,
                PermissionFragment.FragmentArgs.create()
                        .setDialogType(dialogType)
                        .setShowRationale(showRationale)
                        .setFinishOnDeny(finishOnDeny)
                        .setPermissions(permissions)
                        .setDeniedMessageId(deniedMessageId)
                        .setCallback(listener)
                        .setRationaleTitleId(rationaleTitleId)
                        .setRationaleMessageId(rationaleMessageId)
                        .build());
        transaction.commitAllowingStateLoss();
    }

    /**
     * onFileReady receives a file from the picking flow. onFailure receives permission failures,
     * plus paths wrapped as exception messages by onPathSelected.
     */
    public interface ResultListener {
        void onFileReady(File tempFile);

        void onFailure(Throwable e);
    }

    public static class PermissionBuilder {

        public BaseActivity activity;
        public String[] permissions;
        public int dialogType = 0;
        public boolean showRationale = true;
        public boolean finishOnDeny;
        public int deniedMessageId;
        public int rationaleTitleId = 1;
        public int rationaleMessageId = 1;

        public PermissionBuilder(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Unwraps ContextWrapper layers until it reaches a BaseActivity. A context that is
         * neither, such as a base context reached at the end of the chain, throws
         * ClassCastException.
         */
        public static PermissionBuilder from(Context context) {
            while (!(context instanceof BaseActivity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return new PermissionBuilder((BaseActivity) context);
        }

        public PermissionBuilder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Copies every field across. Only permissions has a builder method; the other settings are
         * changed through the public fields before build.
         */
        public PermissionRequest build() {
            PermissionRequest request = new PermissionRequest();
            request.activity = activity;
            request.permissions = permissions;
            request.dialogType = dialogType;
            request.showRationale = showRationale;
            request.finishOnDeny = finishOnDeny;
            request.deniedMessageId = deniedMessageId;
            request.rationaleTitleId = rationaleTitleId;
            request.rationaleMessageId = rationaleMessageId;
            return request;
        }
    }

    /**
     * For callers that only need to know whether permission was granted. showShareSuccess calls
     * onSuccess and finishes without starting a presenter flow, failures call onError, and the two
     * file callbacks are empty.
     */
    public static abstract class SimpleCallback implements ResultListener {

        @Override
        public void onFileReady(File tempFile) {

        }

        @Override
        public void onFailure(Throwable e) {

        }

        public abstract void onSuccess();

        public abstract void onError(Throwable e);
    }

    public static class PermissionFragment extends Fragment implements ActivityResultContract.FileResultView, ShareContract.ShareBaseView, pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks {

        /**
         * Both helpers are created in onAttach and are null until then.
         */
        public ImagePickPresenter permissionHelper;
        public ShareContract.ShareView rationaleHelper;
        public ResultListener listener;
        public String[] permissions;
        /**
         * Copied from FragmentArgs.deniedMessageId in onAttach; it selects the follow-up step in
         * showShareSuccess.
         */
        public int requestCode;

        /**
         * Set by FragmentArgs.build before the fragment is added and cleared by finishFragment. A
         * fragment re-created by the framework through its no-argument constructor has a null
         * builder and removes itself in onAttach.
         */
        public FragmentArgs builder;

        public static PermissionFragment newInstance() {
            return new PermissionFragment();
        }

        private void setBuilder(FragmentArgs builder) {
            this.builder = builder;
        }

        /**
         * builder is cleared first. The fragment is removed only while it still has an activity;
         * without one it stays in place.
         */
        private void finishFragment() {
            builder = null;
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onFileSelected(File path) {
            listener.onFileReady(path);
            finishFragment();
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onPathSelected(String path) {
            // The path string becomes the message of an Exception passed to onFailure.
            listener.onFailure(new Exception(path));
            finishFragment();
        }

        @Override
        public void showShareSuccess() {
            // A SimpleCallback ends the request here. Any other listener continues into a
            // presenter flow, and the fragment stays until that flow delivers a file or path.
            if (listener instanceof SimpleCallback) {
                ((SimpleCallback) listener).onSuccess();
                finishFragment();
                return;
            }

            if (requestCode == REQUEST_CODE_PRIMARY) {
                permissionHelper.onFragmentAttached(this);
            } else if (requestCode == REQUEST_CODE_SECONDARY) {
                permissionHelper.onFragmentDetached(this);
            } else {
                AppUtils.showImageSourceDialog(this, permissionHelper);
            }
        }

        @Override
        public void showShareFailure() {
            // Both listener kinds get the same fixed message, and the fragment then removes
            // itself.
            if (listener instanceof SimpleCallback) {
                ((SimpleCallback) listener).onError(new Exception("获取权限失败"));
            } else {
                listener.onFailure(new Exception("获取权限失败"));
            }
            finishFragment();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // Only RESULT_OK results reach the presenter, with the original request code;
            // cancelled results are dropped.
            if (resultCode == Activity.RESULT_OK) {
                permissionHelper.onResult(this, requestCode, resultCode, data);
            }

            // Request code 1023 makes rationaleHelper.clear() run whatever the result code was.
            if (requestCode == 1023) {
                rationaleHelper.clear();
            }
        }

        @Override
        public void onAttach(@androidx.annotation.NonNull Context context) {
            super.onAttach(context);

            // With no arguments to read, such as after the framework re-creates the fragment, it
            // removes itself at once.
            if (builder == null) {
                finishFragment();
                return;
            }

            permissionHelper = new ImagePickPresenter(this);
            rationaleHelper = new RationaleHelper(this);
            // The presenter gets the FragmentArgs values under its own setter names: finishOnDeny
            // as circle mode, dialogType as output mode, showRationale as crop enabled, and the
            // two rationale ids as aspect X and Y.
            permissionHelper.setCircleMode(builder.isFinishOnDeny());
            permissionHelper.setOutputMode(builder.getDialogType());
            permissionHelper.setCropEnabled(builder.isShowRationale());
            permissionHelper.setAspectX(builder.getRationaleTitleId());
            permissionHelper.setAspectY(builder.getRationaleMessageId());

            // listener, permissions and requestCode are set before rationaleHelper.share, so any
            // callback reached from that call finds them filled in.
            listener = builder.getCallback();
            permissions = builder.getPermissions();
            requestCode = builder.getDeniedMessageId();
            rationaleHelper.share(this, permissions);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            Logger.d("PermissionContract_", "onRequestPermissionsResult");
            // Passes the system result to EasyPermissions, with the RationaleHelper's share helper
            // receiving the granted and denied callbacks.
            pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, rationaleHelper.getShareHelper());
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode, @androidx.annotation.Nullable Bundle bundle) {
            // With no activity the intent is not started. finishFragment then only clears builder,
            // since removing the fragment also needs an activity.
            if (getActivity() == null) {
                finishFragment();
            } else {
                super.startActivityForResult(intent, requestCode, bundle);
            }
        }

        /**
         * A SimpleCallback gets onError, and any other listener gets onFailure.
         */
        @Override
        public void onRationaleDenied(int requestCode) {
            Logger.d("PermissionContract_", "权限功能描述弹窗被拒绝：onRationaleDenied");
            // Unlike showShareFailure, this does not call finishFragment, so the fragment stays
            // attached after reporting.
            if (listener instanceof SimpleCallback) {
                ((SimpleCallback) listener).onError(new Exception("获取权限失败"));
            } else {
                listener.onFailure(new Exception("获取权限失败"));
            }
        }

        @Override
        public void onRationaleAccepted(int requestCode) {
        }

        /**
         * Carries the settings from PermissionRequest to the fragment. The defaults match
         * PermissionBuilder: dialogType 0, showRationale true, and both rationale ids 1.
         */
        public static class FragmentArgs {

            public int dialogType = 0;
            public boolean showRationale = true;
            public boolean finishOnDeny;
            public String[] permissions;
            public int deniedMessageId;
            public int rationaleTitleId = 1;
            public int rationaleMessageId = 1;
            public ResultListener callback;

            public static FragmentArgs create() {
                return new FragmentArgs();
            }

            public int getDialogType() {
                return dialogType;
            }

            public FragmentArgs setDialogType(int dialogType) {
                this.dialogType = dialogType;
                return this;
            }

            public boolean isShowRationale() {
                return showRationale;
            }

            public FragmentArgs setShowRationale(boolean showRationale) {
                this.showRationale = showRationale;
                return this;
            }

            public boolean isFinishOnDeny() {
                return finishOnDeny;
            }

            public FragmentArgs setFinishOnDeny(boolean finishOnDeny) {
                this.finishOnDeny = finishOnDeny;
                return this;
            }

            public String[] getPermissions() {
                return permissions;
            }

            public FragmentArgs setPermissions(String[] permissions) {
                this.permissions = permissions;
                return this;
            }

            public int getDeniedMessageId() {
                return deniedMessageId;
            }

            public FragmentArgs setDeniedMessageId(int deniedMessageId) {
                this.deniedMessageId = deniedMessageId;
                return this;
            }

            public ResultListener getCallback() {
                return callback;
            }

            public FragmentArgs setCallback(ResultListener callback) {
                this.callback = callback;
                return this;
            }

            public int getRationaleTitleId() {
                return rationaleTitleId;
            }

            public FragmentArgs setRationaleTitleId(int rationaleTitleId) {
                this.rationaleTitleId = rationaleTitleId;
                return this;
            }

            public int getRationaleMessageId() {
                return rationaleMessageId;
            }

            public FragmentArgs setRationaleMessageId(int rationaleMessageId) {
                this.rationaleMessageId = rationaleMessageId;
                return this;
            }

            /**
             * The new fragment keeps a reference to this object, so setter calls made on it before
             * the fragment attaches still take effect.
             */
            public PermissionFragment build() {
                PermissionFragment fragment = newInstance();
                fragment.setBuilder(this);
                return fragment;
            }
        }
    }
}
