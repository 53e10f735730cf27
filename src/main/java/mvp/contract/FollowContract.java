/*
 * Model.fetchFollows takes only a page and types its result as Object. View2 shows a count or an
 * empty state.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface FollowContract {

    interface Presenter {
        void requestFollow(int page);
    }

    interface View2 extends BaseView {
        void showFollowCount(int count);
        void showFollowEmpty();
    }

    interface Model {
        void fetchFollows(int page, ApiObserver<Object> callback);
    }
}
