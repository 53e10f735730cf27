/*
 * Presenter covers order lookup by orderSn, payment by price and product id, recharge submission,
 * loading, and an onDestroy hook. Model can query an order or create one with either an int handle
 * or a String channel, and both create calls return a PayOrderBean.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.common.bean.RechargeListItemBean;
import com.telvavan.renvalor.userCenter.bean.PayOrderBean;

public interface RechargeContract {
    interface Presenter {
        void requestOrder(String orderSn);
        void requestPayment(int price, int productId);
        void submitRecharge(RechargeListItemBean bean, int num);
        void loadRecharge();
        void onDestroy();
    }

    interface View2 extends BaseView {
        void showRechargeList();
        void showOrderResult(int code);
    }

    interface Model {
        void queryOrder(String orderSn, ApiObserver callback);
        void createOrder(int person, int userId, int handle, ApiObserver<PayOrderBean> callback);
        void createOrderWithChannel(int person, int userId, String channel, ApiObserver<PayOrderBean> callback);
    }
}
