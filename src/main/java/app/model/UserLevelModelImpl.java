/*
 * Fetches every level entry for a user id through UserApi.getLevelAll, passing the observer
 * straight through.
 */
package app.model;

import api.request.UserApi;
import app.callback.ApiObserver;
import app.contract.UserLevelContract;

import com.telvavan.renvalor.login.bean.UserLevelBean;

import java.util.List;

public class UserLevelModelImpl implements UserLevelContract.UserLevelModel {

    @Override
    public void fetchUserLevel(String userId, ApiObserver<List<UserLevelBean.DataInfoBean>> observer) {
        UserApi.getLevelAll(userId, observer);
    }
}
