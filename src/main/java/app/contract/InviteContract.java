/*
 * Holds a tag loader keyed by type and name, a listener called with the same pair, and a view for
 * an error code or a count.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface InviteContract {
    interface TagLoader {
        void loadTag(int type, String name, ApiObserver observer);
    }

    interface TagListener {
        void onTagLoaded(int type, String name);
    }

    interface TagView extends BaseView {
        void showTagError(int code);

        void showTagCount(int count);
    }
}
