/*
 * Requests a user's level list, either for an explicit user id or for the user held in the current
 * session. The list returned by the model is wrapped in a UserLevelBean before it is handed to the
 * views.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.UserLevelContract;
import app.model.UserLevelModelImpl;
import app.mvp.WeakViewList;
import app.session.UserSession;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserLevelBean;
import java.util.List;

public class UserLevelPresenter extends WeakViewList<UserLevelContract.UserLevelView> implements UserLevelContract.UserLevelPresenterApi {

    public UserLevelContract.UserLevelModel model = new UserLevelModelImpl();

    public UserLevelPresenter(UserLevelContract.UserLevelView userLevelView) {
        super(userLevelView);
    }

    private void requestUserLevel(String userId) {
        model.fetchUserLevel(userId, new ApiObserver<List<UserLevelBean.DataInfoBean>>() {
            @Override
            public void onSuccess(List<UserLevelBean.DataInfoBean> data) {
                // The model delivers only the list, so a fresh bean is built with its dataInfo set
                // to that list, and views keep receiving the bean type.
                UserLevelBean dataInfo = new UserLevelBean();
                dataInfo.dataInfo = data;
                forEachView(view -> view.onUserLevelSuccess(dataInfo));
            }

            @Override
            public void onError(ApiException error) {
                forEachView(view -> view.onUserLevelFailed(error.getCode()));
            }
        });
    }

    @Override
    public void loadCurrentUserLevel() {
        // With no signed-in user, the request still goes out with an empty id. Otherwise the
        // numeric id becomes text, so userId 42 is sent as "42".
        String userId = UserSession.getInstance().getUser() != null ? String.valueOf(UserSession.getInstance().getUser().userId) : "";
        requestUserLevel(userId);
    }

    @Override
    public void getUserLevel(String userId) {
        requestUserLevel(userId);
    }
}
