/*
 * Loads the current user's info through the model and converts the untyped result into a User for
 * the views. One server error code, 20021, is treated as a success whose payload sits in the
 * error's data info.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.LoginContract;
import app.data.LoginModelImpl;
import app.mvp.WeakViewList;
import app.util.JsonUtils;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.User;

public class LoginPresenter2 extends WeakViewList<LoginContract.LoginView> implements LoginContract.LoginPresenterApi {
    public LoginContract.LoginModel model = new LoginModelImpl();

    public LoginPresenter2(LoginContract.LoginView loginView) {
        super(loginView);
    }

    @Override
    public void fetchUserInfo() {
        model.fetchUserInfo(new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The result arrives as a plain Object, so it is serialised to JSON and parsed
                // back to get a typed User.
                String dataInfo = JsonUtils.toJson(data);
                User user = JsonUtils.fromJson(dataInfo, User.class);
                forEachView(view -> view.onFetchUserInfoSuccess(user));
            }

            @Override
            public void onError(ApiException error) {
                if (error.getCode() == 20021) {
                    onSuccess(error.getDataInfo());
                } else {
                    forEachView(view -> {
                        // Other errors pass the code and the data info, with null and 0 filling
                        // the last two arguments.
                        view.onFetchUserInfoFailed(error.getCode(), error.getDataInfo(), null, 0);
                    });
                }
            }
        });
    }
}
