/*
 * Declares the contract for static resources, which are grouped by an int type. The model loads a
 * StaticResourceBean, saves it back and downloads single items, and each result comes back through
 * an ApiObserver. The page view shows a total count and marks each position as succeeded or
 * failed.
 */
package renvalor.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.common.bean.StaticResourceBean;

public interface StaticResourceContract {

    interface StaticResourcePageView extends BaseView {
        void showCount(int count);

        /**
         * position identifies the entry in the list whose download result is being reported.
         */
        void updateState(int position, boolean success);
    }

    interface StaticResourceView {

        void showResource(int resType);
    }

    interface StaticResourceModel {

        void loadResource(int resType, ApiObserver<StaticResourceBean> callback);

        void saveResource(int resType, StaticResourceBean resourceBean, ApiObserver<Boolean> callback);

        void downloadItem(StaticResourceBean.StaticResourceItem item, ApiObserver<Boolean> callback);
    }
}
