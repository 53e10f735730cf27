/*
 * Holds a keyword search loader with an untyped ApiObserver, a listener called with the keyword,
 * and a view showing empty or a count.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface SearchContract {
    interface SearchLoader {
        void loadSearch(String keyword, ApiObserver observer);
    }

    interface SearchListener {
        void onSearchResult(String keyword);
    }

    interface SearchView2 extends BaseView {
        void showSearchEmpty();

        void showSearchCount(int count);
    }
}
