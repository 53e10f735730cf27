/*
 * Uploads a file with progress reporting and returns the server's string result to the views,
 * tagging every callback with the caller's type.
 */
package app.presenter3;

import app.callback.ErrorHandlingObserver;
import app.mvp.WeakViewList;

import app.usercenter.FileListCallbackImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import java.io.File;

import mvp.contract.ExportFileContract;

public class UploadImagePresenter extends WeakViewList<ExportFileContract.View2> implements ExportFileContract.Presenter {
    public ExportFileContract.Model model = new FileListCallbackImpl();

    public UploadImagePresenter(ExportFileContract.View2 view) {super(view);}

    @Override
    public void submitFile(final int type, int text, File file) {
        // type is not sent to the model; it is captured only so that progress, success and failure
        // can be matched to the upload that started them, so uploads with types 1 and 2 report
        // separately.
        model.uploadFile(text, file, new ErrorHandlingObserver<String>() {
            @Override
            public void onProgress(int progress) {
                forEachView(view -> view.updateProgress(type, progress));
            }

            @Override
            public void onSuccess(String authorization) {
                // The String result, named authorization here, is forwarded unchanged.
                forEachView(view -> view.onFileUploaded(type, authorization));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showStatus(type, e.getCode()));
            }
        });
    }
}
