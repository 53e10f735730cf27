/*
 * Asks the model for a room's admins and reports the outcome to the attached views through
 * forEachView: on success the views get the room id, and on failure they get the room id plus the
 * ApiException code.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.GiftCountImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.RoomAdminContract;

public class ActionPresenter2
        extends WeakViewList<RoomAdminContract.View2>
        implements RoomAdminContract.Presenter {
    public RoomAdminContract.Model model;

    public ActionPresenter2(RoomAdminContract.View2 view) {
        super(view);
        // The constructor builds its own GiftCountImpl, and nothing else in this class assigns the
        // field.
        model = new GiftCountImpl();
    }

    @Override
    public void requestAdmins(int roomId) {
        model.fetchAdmins(roomId, new ApiObserver() {
            @Override
            public void onSuccess(Object bean) {
                forEachView(view -> view.showAdminError(roomId));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showAdminChange(roomId, e.getCode()));
            }
        });
    }
}
