/*
 * Shows a 150 dp square QR code for the share invitation link and saves a picture of it on
 * request. initialize draws the code into ivQrCode and sends throttled taps on tvSave to accept.
 * saveQrCode takes the drawing cache of flCropContainer, which is the rendered content of that
 * frame, and writes it through BitmapFileHelper. It reports success or failure with a toast and
 * closes the loading dialog on each path.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;

import app.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import app.util.AppUtils;
import app.util.BitmapFileHelper;
import app.util.QrCodeUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import java.io.File;

public class QRCodeSaveActivity extends BaseActivity implements Consumer<View> {

    @BindView(R.id.iv_qr_code)
    public ImageView ivQrCode;

    @BindView(R.id.fl_crop_container)
    public FrameLayout flCropContainer;

    @BindView(R.id.tv_save)
    public TextView tvSave;


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_save;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Both dimensions are converted from dp, so the pixel size grows with screen density.
        Bitmap qrCode = QrCodeUtils.createQrCode(AppUtils.getShareInvitationUrl(1), ScreenUtils.dpToPx(150.0F), ScreenUtils.dpToPx(150.0F));
        ivQrCode.setImageBitmap(qrCode);

        ViewClickUtils.setThrottledClick(tvSave, this);
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.hideLine();
        toolBar.setBackgroundColor(R.color.c_transparent);
        toolBar.setBackIcon(R.mipmap.ic_back_white);

    }

    @Override
    public void accept(View v) throws Exception {

        if (v.getId() == R.id.tv_save) {
            saveQrCode();
        }
    }

    private void saveQrCode() {
        LoadingDialog.getInstance(this).show();
        // Without enabling the cache first, getDrawingCache would not build one and could return
        // null.
        flCropContainer.setDrawingCacheEnabled(true);
        Bitmap bitmap = flCropContainer.getDrawingCache();
        String fileName = "my_qr_code";
        try {
            File filePath = BitmapFileHelper.saveBitmap(bitmap, fileName);
            // A null file means the helper could not write the image.
            if (filePath == null) {
                LoadingDialog.getInstance(this).dismiss();
                ToastHelper.showShortResource(R.string.text_save_failed);
            } else {
                LoadingDialog.getInstance(this).dismiss();
                ToastHelper.showShortResource(R.string.text_save_success);
                flCropContainer.destroyDrawingCache();
            }
        } catch (RuntimeException e) {
            LoadingDialog.getInstance(this).dismiss();
            ToastHelper.showShortResource(R.string.text_save_failed);
        }
    }
}
