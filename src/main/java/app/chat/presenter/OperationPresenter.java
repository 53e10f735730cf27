/*
 * Submits one operation with its type and name, and reports plain success or failure to the views.
 */
package app.chat.presenter;

import app.callback.ApiObserver;
import app.chat.contract.OperationContract;
import app.chat3.OperationModelImpl;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

public class OperationPresenter extends WeakViewList<OperationContract.View> implements OperationContract.Presenter {
    public OperationContract.Model model = new OperationModelImpl();

    public OperationPresenter(OperationContract.View view) {
        super(view);
    }

    @Override
    public void submitOperation(int operationType, String name) {
        model.submit(operationType, name, new ApiObserver() {
            @Override
            public void onError(ApiException e) {
                // The failure callback takes no arguments, so the ApiException code is dropped
                // here.
                forEachView(view -> view.onOperationFailed());
            }

            @Override
            public void onSuccess(Object data) {
                forEachView(view -> view.onOperationSuccess());
            }
        });
    }
}
