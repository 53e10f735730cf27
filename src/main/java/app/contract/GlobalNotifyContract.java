/*
 * Groups the roles for paged global notifications: a loader that fetches by type, page number and
 * page length into a QueryResult of GlobalNotifyBean, a listener for error, count and empty
 * outcomes, and a view for pages, sizes, items and totals.
 */
package app.contract;

import com.telvavan.renvalor.friend.bean.GlobalNotifyBean;
import com.telvavan.renvalor.friend.bean.QueryResult;

import java.util.List;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface GlobalNotifyContract {
    interface GlobalNotifyLoader {
        void loadGlobalNotify(int type, int page, int dataLen, ApiObserver<QueryResult<GlobalNotifyBean>> observer);
    }

    interface GlobalNotifyListener {
        void onGlobalError(int size);
        void onGlobalCount(int size);
        void onGlobalEmpty();
    }

    interface GlobalNotifyView extends BaseView {
        void showGlobalPage(int page);
        void showGlobalSize(int dataLen);
        /**
         * Append and the Replace variant below take the same list and flag, so the caller chooses
         * by method whether the shown items are extended or swapped out.
         */
        void showGlobalAppend(List<GlobalNotifyBean> globalNotifyBeanList, boolean canLoadMore);
        void showGlobalReplace(List<GlobalNotifyBean> globalNotifyBeanList, boolean canLoadMore);
        void showGlobalItems(List<GlobalNotifyBean> globalNotifyBeanList);
        void showGlobalTotal(int total);
    }
}
