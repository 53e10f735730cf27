/*
 * Title reads go through FriendApi.getFriendTitles with a type number, and the titles list is
 * unwrapped from FriendTitleInfoBean. Writes go through TitleManager: saveTitle to grant a title,
 * deleteTitle to cancel it.
 */
package friendmodel;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.TagListContract;
import app.social.TitleManager;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.FriendTitleInfoBean;

import java.util.List;

/**
 * Friend titles for GrantTitleActivity: the titles already used (type 1), all titles to draw a
 * random one from (type 0), and granting or cancelling (empty title) a friend's title.
 */
public class NameRepository implements TagListContract.TagListLoader {

    @Override
    public void loadTagListAll(ApiObserver<List<String>> observer) {
        loadTitles(0, observer);
    }

    @Override
    public void loadTagListPage(int userId, ApiObserver observer) {
        // Despite the loader's name, this cancels the friend's title through deleteTitle and loads
        // no page.
        TitleManager.getInstance().deleteTitle(userId, observer);
    }

    @Override
    public void loadTagList(int userId, String title, ApiObserver observer) {
        TitleManager.getInstance().saveTitle(userId, title, observer);
    }

    @Override
    public void loadTagListLatest(ApiObserver<List<String>> observer) {
        loadTitles(1, observer);
    }

    private void loadTitles(int type, ApiObserver<List<String>> observer) {
        FriendApi.getFriendTitles(type, new ApiObserver<FriendTitleInfoBean>() {
            @Override
            public void onSuccess(FriendTitleInfoBean data) {
                // A null bean is passed on as null, not as an empty list, so observers must handle
                // a null title list.
                observer.onSuccess(data == null ? null : data.getTitles());
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }
}
