/*
 * Sends a password to the model for verification and forwards the outcome. A successful reply's
 * Integer goes to showLocked, and a failure's error code goes to showAttempts. Neither value is
 * interpreted here.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.data.remote.StringCountApiAdapter;
import app.mvp.WeakViewList;
import app.lantaren.contract.PasswordContract;

import com.telvavan.renvalor.base.request.exception.ApiException;

public class RoomTagPresenter extends WeakViewList<PasswordContract.PasswordView>
        implements PasswordContract.PasswordCallback {

    public PasswordContract.PasswordOps model = new StringCountApiAdapter();

    public RoomTagPresenter(PasswordContract.PasswordView view) {
        super(view);
    }

    @Override
    public void onPasswordInput(String password) {
        // The password is passed through unchanged; no null or empty check happens here.
        model.verifyPassword(password, new ApiObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                forEachView((PasswordContract.PasswordView view) -> {
                    view.showLocked(data);
                });
            }

            @Override
            public void onError(ApiException e) {
                forEachView((PasswordContract.PasswordView view) -> {
                    view.showAttempts(e.getCode());
                });
            }
        });
    }
}
