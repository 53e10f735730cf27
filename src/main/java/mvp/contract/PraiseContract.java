/*
 * Presenter.requestPraises and Model.fetchPraises take three ints in order. The Model returns a
 * PageBean of UserPraiseListBean, the exact type View2.showPraises takes, and View2 has separate
 * empty and count calls.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.userCenter.bean.resp.UserPraiseListBean;

public interface PraiseContract {

    interface Presenter {
        void requestPraises(int nextGiftNum, int totalGiftValue, int giftClassCount);
    }

    interface View2 extends BaseView {
        void showPraiseEmpty();
        void showPraises(PageBean<UserPraiseListBean> page);
        void showPraiseCount(int count);
    }

    interface Model {
        void fetchPraises(int nextGiftNum, int totalGiftValue, int giftClassCount, ApiObserver<PageBean<UserPraiseListBean>> callback);
    }
}
