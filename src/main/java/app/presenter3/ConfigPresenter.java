/*
 * Loads room data through a RoomManageImpl built from the given Activity and pushes the results to
 * the attached views. loadData fetches the room setting and shows its text as a message, while
 * release fetches the room info and passes its text to showError.
 */
package app.presenter3;

import android.app.Activity;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.RoomManageImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.RoomManageContract;

public class ConfigPresenter
        extends WeakViewList<RoomManageContract.View2>
        implements RoomManageContract.Presenter {
    public final RoomManageContract.Model repository;

    public ConfigPresenter(RoomManageContract.View2 view, Activity context) {
        super(view);
        // The field is final, so the Activity-bound repository built here is the only one this
        // presenter uses.
        this.repository = new RoomManageImpl(context);
    }

    @Override
    public void loadData() {
        repository.fetchRoomSetting(new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.showMessage(result.toString()));
            }

            @Override
            public void onError(ApiException e) {
                // On failure each view first hides its loading indicator and then shows the
                // exception message.
                forEachView(view -> {
                    view.hideLoading();
                    view.showError(e.getMessage());
                });
            }
        });
    }

    @Override
    public void release() {
        repository.fetchRoomInfo(new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.showError(result.toString()));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.hideLoading());
            }
        });
    }
}
