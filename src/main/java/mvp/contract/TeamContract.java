/*
 * Presenter.requestTeam and Model.fetchTeamContracts both take nextPage. The resulting
 * UserContractInfoBean list is the type View2.showTeamContracts takes, and showTeamEmpty is a
 * separate call.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;

import java.util.List;

public interface TeamContract {

    interface Presenter {
        void requestTeam(int nextPage);
    }

    interface View2 extends BaseView {
        void showTeamContracts(List<UserContractInfoBean> list);
        void showTeamEmpty();
    }

    interface Model {
        void fetchTeamContracts(int nextPage, ApiObserver<List<UserContractInfoBean>> callback);
    }
}
