/*
 * Declares the contracts for an online count: the model delivers an OnlineNumBean to an
 * ApiObserver, and the view shows the bean or a changed number.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.main.bean.OnlineNumBean;

public interface OnlineNumContract {
    interface View2 extends BaseView {
        void showOnlineNum(OnlineNumBean bean);

        void onNumChanged(int num);
    }

    interface Presenter {
        void refreshOnlineNum();
    }

    interface Model {
        void loadOnlineNum(ApiObserver<OnlineNumBean> observer);
    }
}
