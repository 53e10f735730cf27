/*
 * Fetches a worth ranking for a user id from a WorthTopImpl model supplied by BaseModelPresenter
 * and shows the list on the views. Any failure calls showWorthEmpty, so the error code and message
 * are not passed on.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.usercenter.WorthTopImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.UserWorthTopInfoBean;

import java.util.List;

import mvp.contract.WorthRankContract;

public class WorthRankPresenter extends BaseModelPresenter<WorthTopImpl, WorthRankContract.View2> implements WorthRankContract.Presenter {
    @Override
    public void requestWorthRank(String userId) {
        // userId is forwarded unchanged; this method makes no null or empty check on it.
        model.fetchWorthRank(userId, new ApiObserver<List<UserWorthTopInfoBean>>() {
            @Override
            public void onSuccess(List<UserWorthTopInfoBean> list) {
                forEachView(view -> view.showWorthRank(list));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showWorthEmpty());
            }
        });
    }

}
