/*
 * Forwards a search string to a SearchLoaderImpl and reports the outcome to the attached
 * SearchView2 views. Success calls showSearchEmpty whatever data comes back, and failure calls
 * showSearchCount with the ApiException code.
 */
package app.notify;

import app.contract.SearchContract;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.callback.ApiObserver;

import loader.SearchLoaderImpl;

public class FriendApplyPresenter extends WeakViewList<SearchContract.SearchView2> implements SearchContract.SearchListener {
    public SearchContract.SearchLoader model = new SearchLoaderImpl();

    public FriendApplyPresenter(SearchContract.SearchView2 view) {
        super(view);
    }


    @Override
    public void onSearchResult(String result) {
        // The result string is passed through unchanged as the loader's only value argument.
        model.loadSearch(result, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showSearchEmpty());
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showSearchCount(apiException.getCode()));
            }
        });

    }


}
