/*
 * Holds a notice loader taking a message, type and tag with an untyped ApiObserver, a listener
 * receiving the same three values, and a view for empty or a count.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface NoticeContract {
    interface NoticeLoader {
        void loadNotice(String message, int type, String tag, ApiObserver observer);
    }

    interface NoticeListener {
        void onNoticeLoaded(String message, int type, String tag);
    }

    interface NoticeView extends BaseView {
        void showNoticeEmpty();
        void showNoticeCount(int count);
    }
}
