/*
 * Presenter.requestBills takes the same type, page and size arguments as Model.fetchBills, minus
 * the callback. View2 shows one BillRespBean or an empty state.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.BillRespBean;

public interface BillContract {

    interface Presenter {
        void requestBills(int type, int page, int size);
    }

    interface View2 extends BaseView {
        void showBill(BillRespBean bill);
        void showEmptyBills();
    }

    interface Model {
        void fetchBills(int type, int page, int size, ApiObserver<BillRespBean> callback);
    }
}
