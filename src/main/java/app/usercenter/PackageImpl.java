/*
 * Fetches the package list for one channel by passing it unchanged to UserApi2.getGoodsTypes.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.PackageListBean;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.PackageContract;

public class PackageImpl implements PackageContract.Model {
    @Override
    public void fetchPackages(int channel, ApiObserver<PackageListBean> callback) {
        UserApi2.getGoodsTypes(channel, callback);
    }
}
