/*
 * Pages are numbered with a long here, where other contracts use an int. The MyFollowRespBean from
 * Model matches View2.showMyFollow, and View2 has a separate empty call.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;

public interface MyFollowContract {
    interface Presenter {
        void requestMyFollow(long page);
    }

    interface View2 extends BaseView {
        void showMyFollow(MyFollowRespBean bean);
        void showMyFollowEmpty();
    }

    interface Model {
        void fetchMyFollow(long page, ApiObserver<MyFollowRespBean> callback);
    }
}
