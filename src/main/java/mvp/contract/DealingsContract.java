/*
 * requestDealings and Model.fetchDealings take page, size and scope in the same order. View2
 * receives a BillDealingsBean and, through a separate call, a page number.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.BillDealingsBean;

public interface DealingsContract {

    interface Presenter {
        void requestDealings(int page, int size, int scope);
    }

    interface View2 extends BaseView {
        void showDealingsPage(int page);
        void showDealing(BillDealingsBean bean);
    }

    interface Model {
        void fetchDealings(int page, int size, int scope, ApiObserver<BillDealingsBean> callback);
    }
}
