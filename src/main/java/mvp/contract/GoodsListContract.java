/*
 * Model.fetchGoodsList takes no arguments and returns a GoodsNumInfoBean list, which View2 shows
 * along with a count. Presenter only offers reloadGoods.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

public interface GoodsListContract {

    interface Presenter {
        void reloadGoods();
    }

    interface View2 extends BaseView {
        void showGoodsCount(int count);
        void showGoodsList(List<GoodsNumInfoBean> beans);
    }

    interface Model {
        void fetchGoodsList(ApiObserver<List<GoodsNumInfoBean>> callback);
    }
}
