/*
 * Model only fetches report reasons as a String. Presenter exposes reset, and View2 gets a code
 * with a message, or a success call.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface ReportContract {
    interface Presenter {
        void reset();
    }

    interface View2 extends BaseView {
        void showReportResult(int code, String message);
        void onReportSuccess();
    }

    interface Model {
        void fetchReportReasons(ApiObserver<String> callback);
    }
}
