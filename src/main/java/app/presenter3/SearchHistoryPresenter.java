/*
 * Saves a list of tags through the model. Once that succeeds, it removes the same strings from the
 * BlackListManager singleton and then shows the tags on the views. On failure the singleton is
 * left as it was, and only the error code goes to showTagLimit.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.social.BlackListManager;
import app.usercenter.BlackSubsImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import java.util.List;

import mvp.contract.TagContract;

public class SearchHistoryPresenter extends WeakViewList<TagContract.View2> implements TagContract.Presenter {
    public TagContract.Model model;

    public SearchHistoryPresenter(TagContract.View2 view) {
        super(view);
        model = new BlackSubsImpl();
    }

    @Override
    public void submitTags(List<String> tags) {
        model.saveTags(tags, new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                // Runs before the views update, so a view that reads the manager inside showTags
                // already sees the removal.
                BlackListManager.getInstance().removeBlackUsers(tags);
                forEachView(view -> view.showTags(tags));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showTagLimit(apiException.getCode()));
            }
        });
    }

}
