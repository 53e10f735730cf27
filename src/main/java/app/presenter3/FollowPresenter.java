/*
 * Requests a user's follow data by user id from a MyFollowImpl and forwards the whole
 * MyFollowRespBean to the attached views. Any ApiException makes the views show their empty follow
 * state instead.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.MyFollowImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;

import mvp.contract.MyFollowContract;

public class FollowPresenter
        extends WeakViewList<MyFollowContract.View2>
        implements MyFollowContract.Presenter {

    public MyFollowContract.Model model;

    public FollowPresenter(MyFollowContract.View2 view) {
        super(view);
        model = new MyFollowImpl();
    }

    @Override
    public void requestMyFollow(long userID) {
        model.fetchMyFollow(userID, new ApiObserver<MyFollowRespBean>() {
            @Override
            public void onSuccess(MyFollowRespBean bean) {
                forEachView(view -> view.showMyFollow(bean));
            }

            @Override
            public void onError(ApiException e) {
                // The error code is not passed on, so every failure looks the same to the view.
                forEachView(view -> view.showMyFollowEmpty());
            }
        });
    }
}
