/*
 * Sends a room edit (id, type and content) to the model and reports the outcome to the bound view.
 * Both outcomes hand the submitted content back to the view, with the error code added on failure,
 * so the view can tell which edit the result belongs to.
 */
package app.lantaren.presenter;

import app.mvp.BasePresenter;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;

import contract.RoomEditContract;

import model.RoomEditModel;

public class RoomEditPresenter extends BasePresenter<RoomEditContract.View> implements RoomEditContract.Presenter {
    public RoomEditContract.Model model = new RoomEditModel();

    public RoomEditPresenter(RoomEditContract.View view) {
        super(view);
    }

    @Override
    public void edit(int id, String type, String content) {
        model.edit(id, type, content, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                runOnView(view -> view.onEditSuccess(content));
            }

            @Override
            public void onFailure(ApiException e) {
                runOnView(view -> view.onEditFailed(e.getCode(), content));
            }
        });
    }
}
