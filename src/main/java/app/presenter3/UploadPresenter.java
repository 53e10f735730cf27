/*
 * Uploads an image file with a numeric type tag and keeps the views informed throughout.
 * ErrorHandlingObserver adds onProgress, so views get progress updates as well as the final result
 * or error code. Every callback passes type back, which lets a view running several uploads tell
 * them apart.
 */
package app.presenter3;

import app.callback.ErrorHandlingObserver;
import app.mvp.WeakViewList;
import app.usercenter.IndexedFileImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import java.io.File;

import mvp.contract.ImageUploadContract;

public class UploadPresenter extends WeakViewList<ImageUploadContract.View2> implements ImageUploadContract.Presenter {
    public ImageUploadContract.Model model;

    public UploadPresenter(ImageUploadContract.View2 view) {
        super(view);
        model = new IndexedFileImpl();
    }

    @Override
    public void submitImage(int type, File file) {
        model.uploadImage(type, file, new ErrorHandlingObserver<String>() {
            @Override
            public void onSuccess(String str) {
                // The string returned by the model goes to onImageUploaded together with the type.
                forEachView(view -> view.onImageUploaded(type, str));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showStatus(type, apiException.getCode()));
            }

            @Override
            public void onProgress(int progress) {
                forEachView(view -> view.updateProgress(type, progress));
            }
        });
    }

}
