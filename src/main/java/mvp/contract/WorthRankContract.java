/*
 * Presenter.requestWorthRank and Model.fetchWorthRank both take a String type. The
 * UserWorthTopInfoBean list matches View2.showWorthRank, and showWorthEmpty is a separate call.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.UserWorthTopInfoBean;

import java.util.List;

public interface WorthRankContract {

    interface Presenter {
        void requestWorthRank(String type);
    }

    interface View2 extends BaseView {
        void showWorthEmpty();
        void showWorthRank(List<UserWorthTopInfoBean> beans);
    }

    interface Model {
        void fetchWorthRank(String type, ApiObserver<List<UserWorthTopInfoBean>> callback);
    }
}
