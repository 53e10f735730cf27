/*
 * Covers signing a UserContractInfoBean and fetching a UserDetailBean by a String type. Each
 * Presenter method has a Model method with the same argument plus a callback. View2 has separate
 * calls for status, contract, error code and detail.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;

public interface ContractListContract {

    interface Presenter {
        void submitContract(UserContractInfoBean bean);
        void requestContractDetail(String type);
    }

    interface View2 extends BaseView {
        void showContractStatus(int type);
        void showContract(UserContractInfoBean bean);
        void showContractError(int code);
        void showContractDetail(UserDetailBean bean);
    }

    interface Model {
        /**
         * The raw ApiObserver here leaves the result type open, unlike fetchContractDetail.
         */
        void signContract(UserContractInfoBean bean, ApiObserver callback);
        void fetchContractDetail(String type, ApiObserver<UserDetailBean> callback);
    }
}
