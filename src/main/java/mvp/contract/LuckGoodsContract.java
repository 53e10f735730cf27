/*
 * Model returns a PageBean of LuckGoodsInfoBean items, which is the exact type View2.showLuckGoods
 * takes. View2 also receives an item count through a separate call, and Presenter passes two ints
 * that match the Model's.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;

public interface LuckGoodsContract {
    interface Presenter {
        void requestLuckGoods(int nextGiftNum, int totalGiftValue);
    }

    interface View2 extends BaseView {
        void showLuckGoods(PageBean<LuckGoodsInfoBean> page);
        void showLuckGoodsCount(int count);
    }

    /**
     * fetchLuckGoods takes the same two ints as requestLuckGoods
     * and returns a PageBean.
     */
    interface Model {
        void fetchLuckGoods(int nextGiftNum, int totalGiftValue, ApiObserver<PageBean<LuckGoodsInfoBean>> callback);
    }
}
