/*
 * Groups the tag-list roles: a loader with all, paged, by-name and latest fetches, a listener for
 * empty, changed, count and error outcomes, and a view for items, count, empty, loading, done,
 * name, error and refresh.
 */
package app.contract;

import java.util.List;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface TagListContract {
    interface TagListLoader {
        /**
         * The all and latest fetches are typed to a list of strings; the paged and by-name ones
         * take a raw ApiObserver.
         */
        void loadTagListAll(ApiObserver<List<String>> observer);
        void loadTagListPage(int type, ApiObserver observer);
        void loadTagList(int page, String name, ApiObserver observer);
        void loadTagListLatest(ApiObserver<List<String>> observer);
    }

    interface TagListListener {
        void onTagEmpty();
        void onTagChanged(int type, String name);
        void onTagCount(int count);
        void onTagError();
    }

    interface TagListView extends BaseView {
        void showTagItems(List<String> tagNameList);
        void showTagsCount(int count);
        void showTagsEmpty();
        void showTagsLoading();
        void showTagsDone();
        void showTagName(String name);
        void showTagsError(int error);
        void showTagsRefresh();
    }
}
