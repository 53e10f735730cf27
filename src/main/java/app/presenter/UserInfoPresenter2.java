/*
 * Loads the user's info and hands views a User built from the untyped payload through a JSON round
 * trip. On failure, the request error is first shown through AppUtils once per failure, whatever
 * the number of registered views, and then each view gets the error code.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.UserInfoContract;
import app.chat3.UserInfoModelImpl;
import app.mvp.WeakViewList;
import app.util.AppUtils;
import app.util.JsonUtils;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.User;

public class UserInfoPresenter2 extends WeakViewList<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenterApi {

    /**
     * The model is typed as the concrete UserInfoModelImpl, not as a contract interface.
     */
    public UserInfoModelImpl model = new UserInfoModelImpl();

    public UserInfoPresenter2(UserInfoContract.UserInfoView userInfoView) {
        super(userInfoView);
    }

    @Override
    public void fetchUserInfo() {
        model.fetchUserInfo(new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                String dataInfo = JsonUtils.toJson(data);
                User user = JsonUtils.fromJson(dataInfo, User.class);
                forEachView(view -> view.onUserInfoSuccess(user));
            }

            @Override
            public void onError(ApiException error) {
                AppUtils.showRequestError(error.getCode());
                forEachView(view -> view.onUserInfoFailed(error.getCode()));
            }
        });
    }
}
