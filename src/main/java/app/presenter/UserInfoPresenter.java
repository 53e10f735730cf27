/*
 * Presenter that fetches one user by id through UserProfileModelImpl and passes the User, or only
 * the error code on failure, to every live view.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.UserProfileContract;
import app.data.UserProfileModelImpl;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.User;

public class UserInfoPresenter extends WeakViewList<UserProfileContract.View> implements UserProfileContract.Presenter {
    public UserProfileContract.Model model;

    public UserInfoPresenter(UserProfileContract.View view) {
        super(view);
        model = new UserProfileModelImpl();
    }

    @Override
    public void requestUserInfo(String userId) {
        // No state is kept between calls, so each response goes to the views on its own.
        model.fetchUser(userId, new ApiObserver<User>() {
            @Override
            public void onSuccess(User data) {
                forEachView(view -> view.onUserInfo(data));
            }

            @Override
            public void onError(ApiException exception) {
                forEachView(view -> view.onUserInfoError(exception.getCode()));
            }
        });
    }
}
