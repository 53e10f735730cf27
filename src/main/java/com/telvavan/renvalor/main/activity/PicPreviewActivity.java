/*
 * Shows an image, given by a path or URL resolved through AppConfig.resolveImageUrl, in a zoomable
 * view and lets the user confirm it with a send button. Callers start it for result via either
 * start overload. Send returns RESULT_OK with no extras, so the caller must keep the path it
 * passed in. Leaving any other way keeps Android's default RESULT_CANCELED.
 */
package com.telvavan.renvalor.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.net.AppConfig;

import app.util.ImageLoader2;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.BigImageView;

import io.reactivex.functions.Consumer;

public class PicPreviewActivity extends BaseActivity implements Consumer<View> {

    /**
     * Holds the same literal as PicCropActivity's key but is declared separately, so changing one
     * does not change the other.
     */
    public static final String dataFilePathKey = "DATA_FILE_PATH";

    @BindView(R.id.pic)
    public BigImageView pic;
    @BindView(R.id.tv_send)
    public TextView tvSend;

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.hideLine();
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.tv_send:
                // No intent is attached; the result only tells the caller the user confirmed.
                setResult(Activity.RESULT_OK);
                onBackPressed();
                break;
        }
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        String filePath = getIntent().getStringExtra(dataFilePathKey);
        // Only an empty or null string is rejected. There is no file-existence check, because the
        // value goes through resolveImageUrl rather than being opened as a file.
        if (TextUtils.isEmpty(filePath)) {
            ToastHelper.showShortResource(R.string.data_error);
            finish();
            return;
        }
        ImageLoader2.loadUrlWithPlaceholder(pic, AppConfig.resolveImageUrl(filePath), 0);
        ViewClickUtils.setThrottledClick(tvSend, this);
    }

    public static void start(Activity activity, String filePath, int requestCode) {
        Intent areaIntent = new Intent(activity, PicPreviewActivity.class);
        areaIntent.putExtra(dataFilePathKey, filePath);
        activity.startActivityForResult(areaIntent, requestCode);
    }

    public static void start(Fragment fragment, String filePath, int requestCode) {
        Intent areaIntent = new Intent(fragment.getActivity(), PicPreviewActivity.class);
        areaIntent.putExtra(dataFilePathKey, filePath);
        fragment.startActivityForResult(areaIntent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

}
