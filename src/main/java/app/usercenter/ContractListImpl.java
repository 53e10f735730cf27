/*
 * Fetches the user's relation contracts for one sourceType through
 * UserApi2.getUserRelationContract; the observer receives a List of UserContractInfoBean.
 */
package app.usercenter;

import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.TeamContract;

public class ContractListImpl implements TeamContract.Model {
    @Override
    public void fetchTeamContracts(int sourceType,
                                   ApiObserver<List<UserContractInfoBean>> callback) {
        UserApi2.getUserRelationContract(sourceType, callback);
    }
}
