package app.data;

import api.request.UserApi;
import app.callback.ApiObserver;
import app.contract.UserProfileContract;

import com.telvavan.renvalor.login.bean.User;

/**
 * Picks one of the accounts offered after login ("user_select").
 */
public class UserProfileModelImpl implements UserProfileContract.Model {

    @Override
    public void fetchUser(String userId, ApiObserver<User> observer) {
        UserApi.selectUser(userId, observer);
    }
}
