/*
 * Turns four view requests into repository calls and maps each outcome to a view method. They
 * cover the latest list, one random pick from the full list, and two calls keyed by tag id whose
 * success returns nothing the views use. One Random is created per presenter and reused for every
 * pick.
 */
package app.notify;

import app.mvp.WeakViewList;

import app.callback.ApiObserver;

import com.telvavan.renvalor.base.request.exception.ApiException;

import java.util.List;
import java.util.Random;

import app.contract.TagListContract;

import friendmodel.NameRepository;

public class NamePickerPresenter extends WeakViewList<TagListContract.TagListView> implements TagListContract.TagListListener {

    public TagListContract.TagListLoader model;
    public Random random;

    public NamePickerPresenter(TagListContract.TagListView view) {
        super(view);
        model = new NameRepository();
        random = new Random();
    }

    @Override
    public void onTagEmpty() {
        model.loadTagListLatest(new ApiObserver<List<String>>() {

            @Override
            public void onSuccess(List<String> data) {
                // The list goes to the views unchanged; a failure calls showTagsRefresh without an
                // error code.
                forEachView(view -> view.showTagItems(data));
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showTagsRefresh());
            }
        });
    }

    @Override
    public void onTagError() {
        model.loadTagListAll(new ApiObserver<List<String>>() {

            @Override
            public void onSuccess(List<String> data) {
                // Guards the pick, because Random.nextInt rejects a bound of 0; an empty list ends
                // with showTagsDone, the same as a failure.
                if (data.size() > 0) {
                    // pick one entry at random
                    int index = random.nextInt(data.size());
                    // nextInt(size) returns a value from 0 to size - 1, so with 5 names the index
                    // is 0 to 4 and always valid.
                    forEachView(view -> view.showTagName(data.get(index)));
                } else {
                    forEachView(view -> view.showTagsDone());
                }
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showTagsDone());
            }
        });
    }

    @Override
    public void onTagCount(int tagId) {
        model.loadTagListPage(tagId, new ApiObserver() {

            @Override
            public void onSuccess(Object data) {
                // The response body is ignored; only success or failure matters here.
                forEachView(view -> view.showTagsEmpty());
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showTagsError(e.getCode()));
            }
        });
    }

    @Override
    public void onTagChanged(int tagId, String tag) {
        model.loadTagList(tagId, tag, new ApiObserver() {

            @Override
            public void onSuccess(Object data) {
                forEachView(view -> view.showTagsLoading());
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showTagsCount(e.getCode()));
            }
        });
    }

}
