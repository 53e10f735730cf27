/*
 * Loads a user's level, for the current user or for a given id. The model answers with a list of
 * DataInfoBean entries, while the view receives a whole UserLevelBean or an error code.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserLevelBean;

import java.util.List;

public interface UserLevelContract {
    interface UserLevelModel {
        void fetchUserLevel(String userId, ApiObserver<List<UserLevelBean.DataInfoBean>> observer);
    }

    interface UserLevelPresenterApi {
        void loadCurrentUserLevel();

        void getUserLevel(String userId);
    }

    interface UserLevelView extends BaseView {
        void onUserLevelSuccess(UserLevelBean userLevelBean);

        void onUserLevelFailed(int errorCode);
    }
}
