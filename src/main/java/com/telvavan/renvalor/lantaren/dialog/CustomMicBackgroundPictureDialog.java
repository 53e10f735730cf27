/*
 * Bottom sheet for changing a mic slot's background picture: reset it, or pick a new one, either
 * for this mic or for every mic when the all-mic toggle is selected. Both actions dismiss the
 * sheet, read the room id and type from RoomController, show the shared LoadingDialog and hand the
 * request to RoomCustomPresenter. The presenter answers through the FileUploadView callbacks.
 * micInfo must be set, as showDialog does, before any action is clicked.
 */
package com.telvavan.renvalor.lantaren.dialog;

import app.dialog.LoadingDialog;
import app.dialog.ContentDialog;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.PermissionRequest;
import app.util.Logger;
import app.util.ViewClickUtils;

import app.social.RoomController;

import app.lantaren.contract.FileUploadContract;

import app.lantaren.presenter.RoomCustomPresenter;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.bean.MicInfo;

import java.io.File;

import app.listener.OnViewClickListener;

public class CustomMicBackgroundPictureDialog extends ContentDialog implements OnViewClickListener<View>, FileUploadContract.FileUploadView {

    @BindView(R.id.iv_allmic_select)
    public ImageView ivAllmicSelect;
    @BindView(R.id.tv_reset_photo)
    public TextView tvResetPhoto;
    @BindView(R.id.tv_select_photo)
    public TextView tvSelectPhoto;
    /**
     * Passed as the last argument of onFileUploaded for a reset, and compared in onUploadProgress
     * to choose the toast; a picture upload passes 0 instead.
     */
    public final static int RESET_CODE = 2323;


    /**
     * The presenter is built with this dialog as its view, so its results arrive through the
     * callbacks below.
     */
    public final RoomCustomPresenter presenter = new RoomCustomPresenter(this);
    public MicInfo micInfo;

    public CustomMicBackgroundPictureDialog(@NonNull Context context) {
        super(context);

    }

    private RoomCustomPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View createContentView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.dialog_custom_mic_bg_picture, parent, false);
        // Fixed at 207 dp tall and pinned to the bottom, which suits the slide-from-bottom and
        // slide-to-bottom animations.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(207));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public Animation getEnterAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void initViews() {
        super.initViews();
        ViewClickUtils.setThrottledClick(ivAllmicSelect, this);
        ViewClickUtils.setThrottledClick(tvResetPhoto, this);
        ViewClickUtils.setThrottledClick(tvSelectPhoto, this);
    }

    @Override
    public void onPreShow() {

    }

    public static void showDialog(Context context, MicInfo micInfo) {
        CustomMicBackgroundPictureDialog dialog = new CustomMicBackgroundPictureDialog(context);
        // micInfo is set before show so the click handlers can read the mic id.
        dialog.micInfo = micInfo;
        dialog.show();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void onClick(View v) throws Exception {
        final int viewId = v.getId();
        if (viewId == R.id.iv_allmic_select) {

            // Flips the selection; that view state, not a field, later decides whether a request
            // targets all mics.
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
            }
        } else if (viewId == R.id.tv_reset_photo) {
            dismiss();
            // A reset passes a null file and RESET_CODE, where a picture upload passes a file and
            // 0.
            final int micId = micInfo.getMicId();
            final int roomId = RoomController.getInstance().getRoomIdValue();
            final int roomType = RoomController.getInstance().getRoomType2();
            LoadingDialog.getInstance(getContext()).show();
            // mic id 0 applies the change to all mics
            getPresenter().onFileUploaded(roomId, String.valueOf(roomType), ivAllmicSelect.isSelected() ? 0 : micId, null, RESET_CODE);
        } else if (viewId == R.id.tv_select_photo) {
            dismiss();
            PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(getContext());
            // finishOnDeny is set before build so the built request carries it; the camera and
            // both storage permissions are requested together.
            builder.finishOnDeny = true;
            builder.permissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            PermissionRequest permissionRequest = builder.build();
            permissionRequest.requestPermissions(new PermissionRequest.ResultListener() {
                @Override
                public void onFileReady(File file) {
                    // Runs once the request hands back a file. The mic, the room values and the
                    // all-mic toggle are read at this moment, not when the button was tapped.
                    final int micId = micInfo.getMicId();
                    final int roomId = RoomController.getInstance().getRoomIdValue();
                    final int roomType = RoomController.getInstance().getRoomType2();
                    LoadingDialog.getInstance(getContext()).show();
                    getPresenter().onFileUploaded(roomId, String.valueOf(roomType), ivAllmicSelect.isSelected() ? 0 : micId, file, 0);
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failure is only logged; no loading dialog was opened on this path, so none
                    // needs closing.
                    Logger.log(e.toString());
                }
            });
        }
    }

    @Override
    public void onUploadProgress(int progress) {
        // For example, a reset passes 2323, so a matching value shows the reset toast; any other
        // value, such as the 0 a picture upload passes, shows the other toast. The loading dialog
        // then closes in either case.
        if (progress == RESET_CODE) {
            ToastHelper.showShort("重置已经生效");
        } else {
            ToastHelper.showShort("麦位背景已经提交审核");
        }
        LoadingDialog.getInstance(getContext()).dismiss();
    }

    @Override
    public void onUploadSuccess() {

    }

    @Override
    public void onUploadFailed() {
        // Only closes the loading dialog opened before the request; no message is shown.
        LoadingDialog.getInstance(getContext()).dismiss();
    }

    @Override
    public void showUploadState(int status) {

    }
}
