/*
 * Fetches a user detail by contract id through UserApi2, and routes contract changes through
 * UserContractManager rather than UserApi2.
 */
package app.usercenter;

import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;

import api.request.UserApi2;

import app.callback.ApiObserver;
import app.social.UserContractManager;

import mvp.contract.ContractListContract;

public class UserDetailImpl implements ContractListContract.Model {
    @Override
    public void fetchContractDetail(String contractId, ApiObserver<UserDetailBean> callback) {
        UserApi2.getUserDetail(contractId, callback);
    }

    @Override
    public void signContract(UserContractInfoBean bannerBean, ApiObserver callback) {
        // signContract passes the bean to deleteContract, which also receives the callback.
        UserContractManager.getInstance().deleteContract(bannerBean, callback);
    }
}
