/*
 * Presenter and Model don't match one to one. Model fetches a withdraw list by page, goods by
 * three strings with page and size, and a status by type typed as Object. Presenter requests goods
 * and status by type alone and submits with three strings, a fee and a type. View2 shows each
 * result separately.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.DiamondWithdrawListBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

public interface WithdrawContract {

    interface Presenter {
        void requestWithdrawGoods(int type);
        void submitWithdraw(String s1, String s2, String s3, int fee, int type);
        void requestWithdrawStatus(int type);
    }

    interface View2 extends BaseView {
        void showWithdrawGoods(List<GoodsNumInfoBean> beans);
        void showWithdrawState(int state);
        void showWithdrawFee(int fee);
        void showWithdrawList(List<DiamondWithdrawListBean> beans);
        void showWithdrawLimit(int limit);
        void showWithdrawError(int code);
    }

    interface Model {
        void fetchWithdrawList(int page, ApiObserver<List<DiamondWithdrawListBean>> callback);
        void fetchWithdrawGoods(String s1, String s2, String s3, int page, int size, ApiObserver<List<GoodsNumInfoBean>> callback);
        void fetchWithdrawStatus(int type, ApiObserver<Object> callback);
    }
}
