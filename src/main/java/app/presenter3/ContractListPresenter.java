/*
 * Fetches the team's contract list for a given status and shows it on the views through
 * showTeamContracts. A failure calls showTeamEmpty instead, and neither the exception's code nor
 * its message is passed on.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.ContractListImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;

import java.util.List;

import mvp.contract.TeamContract;

public class ContractListPresenter extends WeakViewList<TeamContract.View2> implements TeamContract.Presenter {

    public TeamContract.Model model;

    public ContractListPresenter(TeamContract.View2 view) {
        super(view);
        model = new ContractListImpl();
    }

    @Override
    public void requestTeam(int status) {
        // status is forwarded unchanged, and the list from onSuccess goes straight to the views.
        model.fetchTeamContracts(status, new ApiObserver<List<UserContractInfoBean>>() {
            @Override
            public void onSuccess(List<UserContractInfoBean> list) {
                forEachView(view -> view.showTeamContracts(list));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showTeamEmpty());
            }
        });
    }

}
