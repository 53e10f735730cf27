package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;

import java.util.List;

/**
 * Presenter pairs paged history loading with start and stop calls. Model has three fetches: a
 * history list by index, and two calls, fetchLuckGoods and fetchMyLuckGoods, that each return one
 * UserLuckGoodsInfoBean. View2 takes that bean type in both showDrawResult and
 * showLuckGoodsDetail, plus count and page calls.
 */
public interface LuckHistoryContract {

    interface Presenter {
        void loadHistory(int page);
        void start();
        void stop();
    }

    interface View2 extends BaseView {
        void showCount(int count);
        void showLuckHistory(List<LuckHistoryInfoBean> beans);
        void showDrawResult(UserLuckGoodsInfoBean bean);
        void showLuckGoodsDetail(UserLuckGoodsInfoBean bean);
        void showLuckCount(int count);
        void onHistoryPage(int page);
    }

    interface Model {
        /**
         * The Model calls this argument index, while Presenter.loadHistory calls it page.
         */
        void fetchLuckHistory(int index, ApiObserver<List<LuckHistoryInfoBean>> callback);
        void fetchLuckGoods(ApiObserver<UserLuckGoodsInfoBean> callback);
        void fetchMyLuckGoods(ApiObserver<UserLuckGoodsInfoBean> callback);
    }
}
