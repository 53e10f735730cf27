/*
 * Loads the followed-room list through a FollowRoomModel and hands the outcome to every attached
 * view through forEachView from the WeakViewList base: the list goes to showFollowRooms on
 * success, and the ApiException code goes to showCount on failure.
 */
package app.presenter.userlist;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.room.contract.FollowRoomContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.main.bean.FollowRoomBean;

import java.util.List;

import model.FollowRoomModel;

public class FollowRoomPresenter extends WeakViewList<FollowRoomContract.View2> implements FollowRoomContract.Refresher {

    public FollowRoomContract.Loader model;

    public FollowRoomPresenter(FollowRoomContract.View2 view) {
        super(view);
        model = new FollowRoomModel();
    }

    @Override
    public void refresh() {
        model.load(new ApiObserver<List<FollowRoomBean>>() {
            @Override
            public void onSuccess(List<FollowRoomBean> result) {
                // The list is passed on exactly as received, with no null or empty check.
                WeakViewList.ViewAction<FollowRoomContract.View2> before = view -> view.showFollowRooms(result);
                forEachView(before);
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showCount(e.getCode()));
            }
        });
    }
}
