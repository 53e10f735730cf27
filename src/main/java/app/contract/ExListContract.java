/*
 * Groups the roles of an ExBean list screen: a loader with four fetch variants, a listener for
 * empty, selected, named and error outcomes, and a view that shows the list, counts, pages, single
 * items and removals.
 */
package app.contract;

import com.telvavan.renvalor.bussinessModel.bean.ExBean;

import java.util.List;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface ExListContract {
    interface ExListLoader {
        /**
         * Only this fetch is typed to a list of ExBean; the paged, by-name and latest fetches take
         * a raw ApiObserver, so their result type is not fixed here.
         */
        void loadExListAll(ApiObserver<List<ExBean>> observer);
        void loadExListPage(int type, ApiObserver observer);
        void loadExListByName(int page, String name, ApiObserver observer);
        void loadExListLatest(ApiObserver observer);
    }

    interface ExListListener {
        void onExEmpty();
        void onExSelected(ExBean exBean);
        void onExNamed(ExBean exBean, String name);
        void onExError();
    }

    interface ExListView extends BaseView {
        void showExList(List<ExBean> exBeanList);
        void showExCount(int count);
        void showExRefresh();
        void showExPage(int type);
        void showExItem(ExBean exBean);
        void showExRemain(int count);
        void showExRemoved(ExBean exBean);
        void showExTotal(int total);
    }
}
