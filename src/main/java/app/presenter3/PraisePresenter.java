/*
 * Requests a page of praise entries for a user, selected by type and a cursor, and sends the
 * PageBean to the attached views. On failure the views get the ApiException code through
 * showPraiseCount.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.PraiseImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.userCenter.bean.resp.UserPraiseListBean;

import mvp.contract.PraiseContract;

public class PraisePresenter
        extends WeakViewList<PraiseContract.View2>
        implements PraiseContract.Presenter {
    public PraiseContract.Model model;

    public PraisePresenter(PraiseContract.View2 view) {
        super(view);
        model = new PraiseImpl();
    }

    @Override
    public void requestPraises(int type, int userId, int cursor) {
        // cursor is forwarded as given, so the caller chooses the paging position; this presenter
        // keeps no record of the last page.
        model.fetchPraises(type, userId, cursor, new ApiObserver<PageBean<UserPraiseListBean>>() {
            @Override
            public void onSuccess(PageBean<UserPraiseListBean> bean) {
                forEachView(view -> view.showPraises(bean));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showPraiseCount(e.getCode()));
            }
        });
    }
}
