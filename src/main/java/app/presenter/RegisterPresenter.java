/*
 * Submits registration info through the model and reports the outcome to the views. The untyped
 * success payload is converted into a User, and a failure passes on the error code and message.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.RegisterContract;
import app.data.RegisterModelImpl;
import app.mvp.WeakViewList;
import app.util.JsonUtils;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.RegisterInfo;
import com.telvavan.renvalor.login.bean.User;

public class RegisterPresenter extends WeakViewList<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenterApi {
    public RegisterContract.RegisterModel model = new RegisterModelImpl();

    public RegisterPresenter(RegisterContract.RegisterView view) {
        super(view);
    }

    @Override
    public void register(RegisterInfo registerInfo) {
        model.register(registerInfo, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The Object payload is written out to JSON and read back as a User, so views
                // never see the raw response type.
                String dataInfo = JsonUtils.toJson(data);
                User user = JsonUtils.fromJson(dataInfo, User.class);
                forEachView(view -> view.onRegisterSuccess(user));
            }

            @Override
            public void onError(ApiException error) {
                forEachView(view -> view.onRegisterFailed(error.getCode(), error.getMessage()));
            }
        });
    }
}
