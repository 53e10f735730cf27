/*
 * Model.fetchPackages loads a PackageListBean for View2.showPackages, and Presenter.usePackage
 * takes a total limit.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.PackageListBean;

public interface PackageContract {

    /**
     * Fields declared in an interface are implicitly public static final, so these four act as
     * constants shared by every implementer.
     */
    int MAX_COUNT = 100;
    int TYPE_FIRST = 1;
    int TYPE_SECOND = 2;
    int TYPE_THIRD = 3;

    interface Presenter {
        void usePackage(int totalLimit);
    }

    interface View2 extends BaseView {
        void showPackages(PackageListBean bean);
        void showPackageResult(int code);
    }

    interface Model {
        void fetchPackages(int counter, ApiObserver<PackageListBean> callback);
    }
}
