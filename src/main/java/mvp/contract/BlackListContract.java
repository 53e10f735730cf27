/*
 * Model fetches one page of the black list as a BlackListBean for View2.
 * Presenter.removeFromBlackList takes page and num, and View2.onRemoved receives a page.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.BlackListBean;

public interface BlackListContract {

    interface Presenter {
        void removeFromBlackList(int page, int num);
    }

    interface View2 extends BaseView {
        void showBlackList(BlackListBean bean);
        void onRemoved(int page);
    }

    interface Model {
        void fetchBlackList(int page, int size, ApiObserver<BlackListBean> callback);
    }
}
