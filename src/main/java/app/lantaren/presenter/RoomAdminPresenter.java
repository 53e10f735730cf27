/*
 * Mutes and unmutes a room user through the model and reports the outcome to the attached views.
 * Both operations have the same shape. Success calls the matching success method. Failure passes
 * the ApiException code to the matching error method, which leaves interpreting the code to the
 * view. The presenter holds no state besides the model.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.data.remote.RoomAdminApiAdapter;
import app.mvp.WeakViewList;
import app.lantaren.contract.RoomAdminContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;

public class RoomAdminPresenter extends WeakViewList<RoomAdminContract.RoomAdminView>
        implements RoomAdminContract.RoomAdminCallback {

    public RoomAdminContract.RoomAdminOps model = new RoomAdminApiAdapter();

    public RoomAdminPresenter(RoomAdminContract.RoomAdminView view) {
        super(view);
    }

    @Override
    public void muteUser(UserInfo user, String memberId) {
        model.muteUser(user, memberId, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                forEachView((RoomAdminContract.RoomAdminView view) -> {
                    view.showMuteSuccess();
                });
            }

            @Override
            public void onError(ApiException e) {
                forEachView((RoomAdminContract.RoomAdminView view) -> {
                    // Only the numeric code reaches the view; the exception message is dropped.
                    view.showMuteError(e.getCode());
                });
            }
        });
    }

    @Override
    public void unmuteUser(UserInfo user, String memberId) {
        model.unmuteUser(user, memberId, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                forEachView((RoomAdminContract.RoomAdminView view) -> {
                    view.showUnmuteSuccess();
                });
            }

            @Override
            public void onError(ApiException e) {
                forEachView((RoomAdminContract.RoomAdminView view) -> {
                    // Mirrors the mute path: the view maps the code to its own message.
                    view.showUnmuteError(e.getCode());
                });
            }
        });
    }
}
