/*
 * Presenter.submitRemark and Model.saveRemark take the same id and type. View2 shows a message and
 * a status code.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface RemarkContract {

    interface Presenter {
        void submitRemark(String id, int type);
    }

    interface View2 extends BaseView {
        void showRemark(String msg);
        void showRemarkResult(int status);
    }

    interface Model {
        void saveRemark(String id, int type, ApiObserver callback);
    }
}
