/*
 * Fetches the list of room shows from a RoomShowImpl and hands it to the attached views, or tells
 * the views to show their empty state when the request fails.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.RoomShowImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;

import java.util.List;

import mvp.contract.RoomShowContract;

public class FollowListPresenter
        extends WeakViewList<RoomShowContract.View2>
        implements RoomShowContract.Presenter {

    public RoomShowContract.Model model;

    public FollowListPresenter(RoomShowContract.View2 view) {
        super(view);
        model = new RoomShowImpl();
    }

    @Override
    public void clearRoomShows() {
        // The observer is typed to a list of RoomShowInfoBean, so onSuccess receives that list and
        // forwards it unchanged.
        model.fetchRoomShows(new ApiObserver<List<MyFollowRespBean.RoomShowInfoBean>>() {
            @Override
            public void onSuccess(List<MyFollowRespBean.RoomShowInfoBean> roomShowInfoBeans) {
                forEachView(view -> view.showRoomShows(roomShowInfoBeans));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showMyFollowEmpty());
            }
        });
    }
}
