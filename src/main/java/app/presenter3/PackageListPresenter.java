/*
 * Fetches a package list for a package id through a PackageImpl and shows it on the attached
 * views. On failure the views receive the ApiException code through showPackageResult.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.PackageImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.PackageListBean;

import mvp.contract.PackageContract;

public class PackageListPresenter
        extends WeakViewList<PackageContract.View2>
        implements PackageContract.Presenter {
    public PackageContract.Model model;

    public PackageListPresenter(PackageContract.View2 view) {
        super(view);
        model = new PackageImpl();
    }

    @Override
    public void usePackage(int packageId) {
        // usePackage only issues this fetch. The packageId goes straight to the model, and the
        // returned PackageListBean goes to showPackages.
        model.fetchPackages(packageId, new ApiObserver<PackageListBean>() {
            @Override
            public void onSuccess(PackageListBean bean) {
                forEachView(view -> view.showPackages(bean));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showPackageResult(e.getCode()));
            }
        });
    }
}
