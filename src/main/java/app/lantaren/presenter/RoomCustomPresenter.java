/*
 * Uploads a custom mic-seat image and submits a seat change through FileUploadApiAdapter, then
 * updates the attached views. On success, the caller's progress value goes straight to the view
 * and is not computed here. On failure, a toast is chosen by server error code, and code 40056 is
 * parsed for a ban duration in handleBanError. Both error paths end with onUploadFailed.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.data.remote.FileUploadApiAdapter;
import app.mvp.WeakViewList;
import app.util.DateUtils;
import app.util.ToastHelper;
import app.lantaren.contract.FileUploadContract;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.request.exception.ApiException;

import java.io.File;

/**
 * 房间自定义管理 Presenter
 */
public class RoomCustomPresenter extends WeakViewList<FileUploadContract.FileUploadView>
        implements FileUploadContract.FileUploadCallback {

    /**
     * Final, so the adapter cannot be replaced after construction.
     */
    public final FileUploadApiAdapter model = new FileUploadApiAdapter();

    public RoomCustomPresenter(FileUploadContract.FileUploadView initialView) {
        super(initialView);
    }

    // ==================== FileUploadCallback 接口实现 ====================

    @Override
    public void onFileUploaded(int micType, String secretKey, int micIndex, File imageFile, int progress) {
        model.uploadFile(micType, secretKey, micIndex, imageFile, new ErrorHandlingObserver() {
            @Override
            public void onSuccess(Object unused) {
                forEachView(view -> view.onUploadProgress(progress));
            }

            @Override
            public void onError(ApiException e) {
                int errorCode = e.getCode();
                // 40055 and 40056 get dedicated messages. Any other code is appended to a generic
                // failure toast; for example, code 500 shows the text followed by ":500".
                if (errorCode == 40055) {
                    ToastHelper.showShort("自定义图不可用");
                } else if (errorCode == 40056) {
                    handleBanError(e);
                } else {
                    ToastHelper.showShort("麦位图修改失败，请重新上传:" + e.getCode());
                }
                // Runs after every error branch, so views always leave the upload state whichever
                // toast was shown.
                forEachView(view -> view.onUploadFailed());
            }
        });
    }

    @Override
    public void onUploadResult(int micType, int micIndex, int resultCode, String message, int progress) {
        model.submitUpload(micType, micIndex, resultCode, message, new ApiObserver() {
            @Override
            public void onSuccess(Object unused) {
                forEachView(view -> view.showUploadState(progress));
            }

            @Override
            public void onError(ApiException e) {
                int errorCode = e.getCode();
                // Same codes as the image path, plus 40045, which shows the contain_key_desc
                // string resource.
                if (errorCode == 40055) {
                    ToastHelper.showShort("自定义名称不可用");
                } else if (errorCode == 40045) {
                    ToastHelper.showShortResource(R.string.contain_key_desc);
                } else if (errorCode == 40056) {
                    handleBanError(e);
                } else {
                    ToastHelper.showShort("麦位名称修改失败:" + e.getCode());
                }
                forEachView(view -> view.onUploadFailed());
            }
        });
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 处理封禁错误（错误码 40056）
     * 解析 DataInfo 中的封禁时长并提示用户
     */
    private void handleBanError(ApiException e) {
        String msg = "你的房间因为违规，自定义功能已经被封禁，封禁时长";
        // The ban length in DataInfo is parsed as a long first. If that throws, for example on
        // "3600.0", it is parsed as a double and truncated, giving 3600. If both attempts throw,
        // including when DataInfo is null, no toast appears.
        try {
            ToastHelper.showShort(msg + DateUtils.formatDuration(Long.parseLong(e.getDataInfo().toString())));
        } catch (Exception ignored) {
            try {
                ToastHelper.showShort(msg + DateUtils.formatDuration((long) Double.parseDouble(e.getDataInfo().toString())));
            } catch (Exception ignored2) { }
        }
    }
}
