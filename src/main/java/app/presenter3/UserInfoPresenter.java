/*
 * Loads a contract's detail and submits a contract through the user-detail model.
 * requestContractDetail shows the UserDetailBean it receives. submitContract ignores the server's
 * reply and shows the same contract object the caller passed in. Each method reports failures
 * through its own view method, with only the error code.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.UserDetailImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;

import mvp.contract.ContractListContract;

public class UserInfoPresenter extends WeakViewList<ContractListContract.View2> implements ContractListContract.Presenter {

    public ContractListContract.Model model;

    public UserInfoPresenter(ContractListContract.View2 view) {
        super(view);
        model = new UserDetailImpl();
    }

    @Override
    public void requestContractDetail(final String contractId) {
        model.fetchContractDetail(contractId, new ApiObserver<UserDetailBean>() {
            @Override
            public void onSuccess(UserDetailBean userDetailBean) {
                forEachView(view -> view.showContractDetail(userDetailBean));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showContractError(apiException.getCode()));
            }
        });
    }

    @Override
    public void submitContract(final UserContractInfoBean contract) {
        // The raw observer yields an Object result that is not read. On success the captured
        // contract is echoed, so the view shows the caller's own data rather than anything from
        // the response.
        model.signContract(contract, new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.showContract(contract));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showContractStatus(apiException.getCode()));
            }
        });
    }

}
