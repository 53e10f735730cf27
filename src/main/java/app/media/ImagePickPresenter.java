/*
 * Runs an image picking flow for a Fragment. It launches the gallery or the camera, receives the
 * Activity results, and may pass the image through a UCrop crop. The image then goes straight to
 * the views, or first through a preview screen or a full-screen crop screen. awaitingResult is set
 * before each launch and cleared when the flow ends, so onResult ignores results that arrive when
 * nothing is pending. tempFile holds the camera output path between launch and result, and later
 * holds the file sent to preview.
 */
package app.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.mvp.WeakViewList;

import app.util.AppUtils;
import app.util.FileUtils;
import app.util.FileNameUtil;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.ToastHelper;

import com.telvavan.renvalor.main.activity.PicCropActivity;
import com.telvavan.renvalor.main.activity.PicPreviewActivity;
import com.yalantis.ucrop.UCrop;

import app.crop.CropHelper;

import java.io.File;

import renvalor.contract.ActivityResultContract;

public class ImagePickPresenter extends WeakViewList<ActivityResultContract.FileResultView> implements ActivityResultContract.ResultRequest {

    /**
     * When true, a gallery or camera image is cropped with UCrop before being dispatched.
     */
    public boolean cropEnabled = true;
    /**
     * 1 routes the result to the preview screen, 2 routes it to the full-screen crop screen, and
     * any other value delivers it directly.
     */
    public int outputMode = 0;
    /**
     * Ratio passed to UCrop withAspectRatio, so the defaults give a square crop.
     */
    public int aspectX = 1, aspectY = 1;
    /**
     * Selects the circular crop options in startCrop instead of the rectangular ones.
     */
    public boolean circleMode;
    public File tempFile;
    public boolean awaitingResult;

    public ImagePickPresenter(ActivityResultContract.FileResultView resultView, boolean enableCrop) {
        super(resultView);
        this.cropEnabled = enableCrop;
    }

    public ImagePickPresenter(ActivityResultContract.FileResultView resultView, boolean enableCrop, int resultType) {
        super(resultView);
        this.cropEnabled = enableCrop;
        this.outputMode = resultType;
    }

    public ImagePickPresenter(ActivityResultContract.FileResultView resultView) {
        super(resultView);
    }

    public void setCircleMode(boolean circle) {
        this.circleMode = circle;
    }

    public void setOutputMode(int mode) {
        this.outputMode = mode;
    }

    public void setAspectX(int x) {
        this.aspectX = x;
    }

    public void setAspectY(int y) {
        this.aspectY = y;
    }

    public void setCropEnabled(boolean crop) {
        this.cropEnabled = crop;
    }

    /**
     * Overrides the crop ratio for the next crop: onProgress(16, 9) makes startCrop request a 16:9
     * crop.
     */
    @Override
    public void onProgress(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        tempFile = new File(FileUtils.getPicturesDir()
                + System.currentTimeMillis()
                + ".png");
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        awaitingResult = true;
        try {
            fragment.startActivityForResult(intent, 19011);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showShort("手机没有安装相册，请检查");
        }
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        // A new timestamp-named file is prepared for each capture, so earlier photos are not
        // overwritten.
        tempFile = new File(FileUtils.getPicturesDir()
                + System.currentTimeMillis()
                + ".png");
        // Checks that a camera app can handle the intent before building it, and returns with a
        // toast if none is found.
        if (!AppUtils.isActivityAvailable(MediaStore.ACTION_IMAGE_CAPTURE)) {
            ToastHelper.showShort("手机没有安装相机，请检查");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(fragment.getContext(), "com.telvavan.renvalor.provider", tempFile);
            Logger.error("photouri", "SDK>=24相机拍摄存储的uri:" + fileUri.getScheme() + ":" + fileUri.getSchemeSpecificPart());
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // Set just before launch so that onResult accepts the photo when it comes back.
        awaitingResult = true;
        fragment.startActivityForResult(intent, 19022);
    }

    /**
     * Checks that the file decodes as a bitmap, then delivers it to each view. If decoding returns
     * null or throws, an error text goes to onPathSelected and the flow ends.
     */
    private void handleImage(File img) {
        try {
            if (BitmapFactory.decodeFile(img.getAbsolutePath()) == null) throw new Exception();
        } catch (Exception ex) {
            awaitingResult = false;
            forEachView(v -> v.onPathSelected("请检查您选中的图片！"));
            return;
        }
        // 超过512KB时先压缩
        if (img.length() > 0.5 * 1024 * 1024) {
            String path = FileUtils.getPicturesDir()
                    + System.currentTimeMillis()
                    + ".png";
            boolean suc = ImageLoader2.compressImage(img.getPath(), 1024L, path);
            if (suc) {
                forEachView(v -> v.onFileSelected(new File(path)));
            } else {
                forEachView(v -> v.onFileSelected(img));
            }
        } else {
            forEachView(v -> v.onFileSelected(img));
        }
    }

    /**
     * Dispatches on requestCode. A non-OK resultCode only ends the flow, and an OK result with an
     * unlisted code leaves awaitingResult unchanged.
     */
    @Override
    public void onResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (!awaitingResult) return;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 19011:
                    if (data == null) {
                        awaitingResult = false;
                        forEachView(listener -> listener.onPathSelected("相册选择失败"));
                    } else {
                        //从相册选择了照片进行裁剪
                        if (cropEnabled) {
                            //检测是不是图片
                            try {
                                // The Uri is resolved to a path and decoded before cropping, so a
                                // picked item that is not an image is rejected before UCrop opens.
                                if (BitmapFactory.decodeFile(FileNameUtil.getPathFromUri(data.getData())) == null)
                                    throw new Exception();
                            } catch (Exception ex) {
                                awaitingResult = false;
                                forEachView(v -> v.onPathSelected("请检查您选中的图片！"));
                                return;
                            }
                            //进行裁剪
                            startCrop(fragment, data.getData());
                        } else {
                            String path = FileNameUtil.getPathFromUri(data.getData());
                            if (TextUtils.isEmpty(path)) {
                                awaitingResult = false;
                                forEachView(listener -> listener.onPathSelected("相册选择失败"));
                            } else {
                                handleImage(new File(path));
                            }
                        }
                    }
                    break;
                case 19022:
                    // The camera already wrote the photo to tempFile through EXTRA_OUTPUT, so data
                    // is not read here.
                    if (cropEnabled) {
                        startCrop(fragment, Uri.fromFile(tempFile));
                    } else {
                        dispatchResult(fragment, tempFile);
                    }
                    break;
                // UCrop returns the Uri of its output file, which must resolve to a file path
                // before it can be dispatched.
                case UCrop.REQUEST_CROP:
                    Uri uri = UCrop.getOutput(data);
                    String path = FileNameUtil.getPathFromUri(uri);
                    if (TextUtils.isEmpty(path)) {
                        awaitingResult = false;
                        forEachView(listener -> listener.onPathSelected("裁剪后获取图片地址异常"));
                    } else {
                        dispatchResult(fragment, new File(path));
                    }
                    break;
                // Comes back from the preview screen; dispatchResult set tempFile to the previewed
                // file before starting it.
                case 19033:
                    awaitingResult = false;
                    handleImage(tempFile);
                    break;
                case 19034:
                    awaitingResult = false;
                    // The full-screen crop screen returns its output path under this extra key,
                    // and an empty value ends the flow with an error.
                    String path2 = data.getStringExtra("DATA_FILE_PATH");
                    if (TextUtils.isEmpty(path2)) {
                        awaitingResult = false;
                        forEachView(v -> v.onPathSelected("全屏裁剪跳转传递数据异常"));
                    } else {
                        handleImage(new File(path2));
                    }
                    break;
            }
        } else {
            awaitingResult = false;
        }
    }

    /**
     * Mode 1 keeps the file in tempFile and opens the preview, and mode 2 opens the full-screen
     * crop. Their results return as 19033 and 19034. Any other mode delivers the file directly,
     * but only while a request is still pending.
     */
    private void dispatchResult(Fragment last, File result) {
        if (outputMode == 1) {
            tempFile = result;
            PicPreviewActivity.start(last, result.getPath(), 19033);
        } else if (outputMode == 2) {
            PicCropActivity.start(last, result.getPath(), 19034);
        } else if (awaitingResult) {
            handleImage(result);
            awaitingResult = false;
        }
    }

    private void startCrop(Fragment last, Uri uri) {
        // Sets the cropping flag in CropHelper before UCrop is launched.
        CropHelper.setCropping(true);
        // The crop is written to a new timestamped file in the pictures directory, so the source
        // image is left untouched.
        UCrop crop = UCrop.of(uri, Uri.fromFile(new File(FileUtils.getPicturesDir() + "/user_photo_" + System.currentTimeMillis() + ".png")));
        crop.withAspectRatio(aspectX, aspectY);
        // Circle mode hides the grid and frame and dims everything outside a circle. The other
        // branch keeps a fixed-ratio rectangular frame with free-style cropping turned off.
        if (circleMode) {
            UCrop.Options options = new UCrop.Options();
            options.setShowCropGrid(false);
            options.setShowCropFrame(false);
            options.setCircleDimmedLayer(true);
			options.setHideBottomControls(true);
            options.setCropFrameStrokeWidth(5);
            crop.withOptions(options);
        } else {
            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            options.setShowCropGrid(false);
            options.setAllowedGestures(1, 2, 3);
            options.setFreeStyleCropEnabled(false);
            options.setCropFrameStrokeWidth(5);
            crop.withOptions(options);
        }
        // Launching through the fragment sends the result to that fragment under
        // UCrop.REQUEST_CROP.
        crop.start(last.getActivity(), last);
    }
}
