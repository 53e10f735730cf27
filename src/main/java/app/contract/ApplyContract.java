/*
 * Groups the apply-list roles: a loader that hands an ApplyListBean to an ApiObserver, a listener
 * for an empty result, and a view for errors, refresh and a count.
 */
package app.contract;

import com.telvavan.renvalor.friend.bean.ApplyListBean;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface ApplyContract {
    interface ApplyListCallback {
        void loadApplyList(ApiObserver<ApplyListBean> observer);
    }

    interface ApplyEventListener {
        void onApplyEmpty();
    }

    interface ApplyView extends BaseView {
        void showApplyError();

        void showApplyRefresh();

        void showApplyCount(int count);
    }
}
