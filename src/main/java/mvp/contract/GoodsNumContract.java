/*
 * requestGoodsNums and Model.fetchGoodsNums take the same type and page arguments. The resulting
 * GoodsNumInfoBean list matches View2.showGoodsNums, and View2 also has an onLoadFinished hook.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

public interface GoodsNumContract {

    interface Presenter {
        void requestGoodsNums(int type, int page);
    }

    interface View2 extends BaseView {
        void onLoadFinished();
        void showGoodsNums(List<GoodsNumInfoBean> beans);
    }

    interface Model {
        void fetchGoodsNums(int type, int page, ApiObserver<List<GoodsNumInfoBean>> callback);
    }
}
