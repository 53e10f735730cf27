package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

public interface FansContract {
    interface Presenter {
        void requestFans(String s);
        void clearFans();
    }

    interface View2 extends BaseView {
        void showFansPage(int page);
        void showFansCount(int count);
        void hideLoading();
        void showFansEmpty();
    }

    /**
     * Fans are fetched by a String argument, and the count by a
     * separate call.
     */
    interface Model {
        void fetchFans(String s, ApiObserver callback);
        void fetchFansCount(ApiObserver callback);
    }
}
