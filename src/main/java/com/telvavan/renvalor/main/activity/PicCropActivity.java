/*
 * Shows an image file, passed in by path, in a zoomable view. On confirm, it saves what the view
 * currently draws to a new file and returns that file's path to the caller. A caller opens it with
 * either start method and a request code. initialize reads the path under dataFilePathKey, and
 * accept handles both button clicks. Back returns RESULT_CANCELED. Finish renders the view to a
 * bitmap on the main thread, writes it on an IO thread, and back on the main thread returns
 * RESULT_OK with the saved path under the same key.
 */
package com.telvavan.renvalor.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;

import app.util.BitmapFileHelper;
import app.util.ImageLoader2;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.views.BigImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import io.reactivex.functions.Consumer;

public class PicCropActivity extends BaseActivity implements Consumer<View> {

    /**
     * One key serves both the input path extra and the result path extra, so callers read the
     * saved path back with this same constant.
     */
    public static final String dataFilePathKey = "DATA_FILE_PATH";

    @BindView(R.id.pic)
    public BigImageView picView;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        String filePath = getIntent().getStringExtra(dataFilePathKey);
        File file = new File(filePath);
        // A path that does not name an existing file shows an error toast and closes the screen
        // before any view setup, so no click handlers are attached.
        if (!file.exists()) {
            ToastHelper.showShortResource(R.string.data_error);
            finish();
            return;
        }
        ImageLoader2.loadFile(picView, file);
        // Both buttons deliver clicks to accept below, which tells them apart by view id.
        ViewClickUtils.setThrottledClick(tvFinish, this);
        ViewClickUtils.setThrottledClick(ivBack, this);
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_back:
                // The result is set before leaving so the caller's onActivityResult sees a cancel.
                setResult(Activity.RESULT_CANCELED);
                onBackPressed();
                break;
            case R.id.tv_finish:
                LoadingDialog.getInstance(this).show();
                // The bitmap comes from the view's drawing cache on the main thread, so the saved
                // image is what the view shows at this moment. Caching stays enabled until one of
                // the two callbacks below turns it off.
                picView.setDrawingCacheEnabled(true);
                picView.buildDrawingCache();
                Bitmap drawingCache = picView.getDrawingCache();
                // Save the currently displayed image to a file off the main thread
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String path;
                    // Runs on an IO thread and emits the path of the file the helper wrote under
                    // the "roomCustomBg" tag. An exception thrown here reaches the error callback
                    // instead of the success one.
                    path = BitmapFileHelper.saveBitmap(drawingCache,
                            "roomCustomBg").getPath();
                    emitter.onNext(path);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                                    // The dialog is dismissed first in both callbacks so it never
                                    // outlives the save. picView is null if the view bindings were
                                    // cleared while the save ran (unbind sets it to null), and
                                    // that case is reported as a failed save.
                                    LoadingDialog.getInstance(this).dismiss();
                                    if (picView == null) {
                                        ToastHelper.showShortResource(R.string.text_save_failed);
                                        return;
                                    }
                                    picView.setDrawingCacheEnabled(false);
                                    Intent intent = new Intent();
                                    // The caller gets the new file's path under the same key it
                                    // used for the input path.
                                    intent.putExtra(dataFilePathKey, data);
                                    setResult(Activity.RESULT_OK, intent);

                                    // 回到上层界面
                                    onBackPressed();
                                },
                                throwable -> {
                                    LoadingDialog.getInstance(this).dismiss();
                                    if (picView == null) {
                                        ToastHelper.showShortResource(R.string.text_save_failed);
                                        return;
                                    }
                                    picView.setDrawingCacheEnabled(false);
                                    // On error no result is set and the screen stays open, so the
                                    // user can press finish again.
                                    ToastHelper.showShortResource(R.string.text_save_failed);
                                });
                break;
        }
    }

    /**
     * Both overloads put the path under dataFilePathKey and start for result. The Fragment
     * overload routes the result to that fragment's onActivityResult rather than the host
     * activity's.
     */
    public static void start(Activity activity, String filePath, int requestCode) {
        Intent cropIntent = new Intent(activity, PicCropActivity.class);
        cropIntent.putExtra(dataFilePathKey, filePath);
        activity.startActivityForResult(cropIntent, requestCode);
    }

    public static void start(Fragment fragment, String filePath, int requestCode) {
        Intent cropIntent = new Intent(fragment.getActivity(), PicCropActivity.class);
        cropIntent.putExtra(dataFilePathKey, filePath);
        fragment.startActivityForResult(cropIntent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_crop;
    }

}
