/*
 * Fetches one page of the user block list; pageIndex and pageSize pass unchanged to
 * UserApi2.getUserBlackList.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.BlackListBean;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.BlackListContract;

public class BlackListImpl implements BlackListContract.Model {
    @Override
    public void fetchBlackList(int pageIndex, int pageSize, ApiObserver<BlackListBean> callback) {
        UserApi2.getUserBlackList(pageIndex, pageSize, callback);
    }
}
