/*
 * Passes an upload (title, content, file, type, remark and target id) to the model and tells the
 * bound view whether it succeeded or failed. Neither the failure detail nor the success result
 * reaches the view, since both outcomes call a view method that takes no arguments.
 */
package app.lantaren.presenter;

import app.mvp.BasePresenter;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;

import contract.RoomUploadContract;

import java.io.File;

import model.RoomUploadModel;

public class RoomUploadPresenter extends BasePresenter<RoomUploadContract.View> implements RoomUploadContract.Presenter {
    public RoomUploadContract.Model model = new RoomUploadModel();

    public RoomUploadPresenter(RoomUploadContract.View view) {
        super(view);
    }

    @Override
    public void upload(String title, String content, File file, int type, String remark, int targetId) {
        model.upload(title, content, file, type, remark, targetId, new ApiCallback() {
            @Override
            public void onFailure(ApiException e) {
                runOnView(view -> view.onUploadFailed());
            }

            @Override
            public void onSuccess(Object o) {
                runOnView(view -> view.onUploadSuccess());
            }
        });
    }
}
