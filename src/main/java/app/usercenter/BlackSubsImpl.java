/*
 * Saves tags with UserApi2.updateUserTags, using the key AppConfig caches under "user_black_subs".
 */
package app.usercenter;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;
import app.net.AppConfig;

import mvp.contract.TagContract;

public class BlackSubsImpl implements TagContract.Model {

    @Override
    public void saveTags(List<String> tags, ApiObserver callback) {
        UserApi2.updateUserTags(AppConfig.getCachedValue("user_black_subs"), tags, callback);
    }
}
