/*
 * Holds a loader that takes a list of strings and an untyped ApiObserver, a listener handed a
 * string list, and a view for empty or a count.
 */
package app.contract;

import java.util.List;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface StringListContract {
    interface StringListLoader {
        void loadStringList(List<String> list, ApiObserver observer);
    }

    interface StringListListener {
        void onStringList(List<String> list);
    }

    interface StringListView extends BaseView {
        void showStringEmpty();

        void showStringCount(int count);
    }
}
