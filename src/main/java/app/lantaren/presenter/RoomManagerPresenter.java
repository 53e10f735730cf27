/*
 * Adds and removes room managers for the manager screens, which drive it through MuteCallback.
 * Each request goes to the RoomManagerModel, and its result comes back on an ApiCallback that
 * updates the MuteView. Both failure paths end with showLoading on the view.
 */
package app.lantaren.presenter;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;

import contract.RoomManagerContract;

import app.lantaren.contract.MuteContract;

import model.RoomManagerModel;

import app.presenter3.BaseModelPresenter;

import app.util.ApiErrorUtils;
import app.util.ToastUtils;

public class RoomManagerPresenter extends BaseModelPresenter<RoomManagerModel, MuteContract.MuteView> implements RoomManagerContract.Presenter,
        MuteContract.MuteCallback {

    /**
     * The manager screens call through MuteCallback: the remove confirm sends onMuteChanged with
     * the row position, the add confirm sends onUnmuteChanged.
     */
    @Override
    public void onMuteChanged(int roomId, int roomType, UserInfo info, int position) {
        removeManager(roomId, roomType, info, position);
    }

    @Override
    public void onUnmuteChanged(int roomId, int roomType, UserInfo info) {
        addManager(roomId, roomType, info);
    }

    @Override
    public void removeManager(int roomId, int roomType, UserInfo info, int position) {
        model.removeManager(roomId, roomType, info, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                // The row position from the remove confirm is not sent to the server; it is only
                // passed through to the view once the removal succeeds.
                runOnView(view -> view.showMuteTime(position));
            }

            @Override
            public void onFailure(ApiException e) {
                ApiErrorUtils.showError(e.getCode());
                runOnView(view -> view.showLoading());
            }
        });
    }

    @Override
    public void addManager(int roomId, int roomType, UserInfo info) {
        model.addManager(roomId, roomType, info, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                runOnView(view -> view.showMutedUser(info));
            }

            @Override
            public void onFailure(ApiException e) {
                // Only error code 40005 gets its own toast text. Any other failure shows no
                // message here before showLoading, unlike removeManager, which passes every code
                // to ApiErrorUtils.
                if (e.getCode() == 40005) {
                    ToastUtils.show("\u623f\u95f4\u7ba1\u7406\u5458\u5df2\u6ee1");
                }
                runOnView(view -> view.showLoading());
            }
        });
    }
}
