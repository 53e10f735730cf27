/*
 * Sends the update for a user id and, once the server accepts it, adds that id to
 * BlackListManager's black users before notifying the views.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.social.BlackListManager;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.usercenter.BlackAddImpl;

import mvp.contract.SignatureContract;

public class SettingPresenter extends WeakViewList<SignatureContract.View2> implements SignatureContract.Presenter {
    public SignatureContract.Model model = new BlackAddImpl();

    public SettingPresenter(SignatureContract.View2 view) {super(view);}

    @Override
    public void submitSignature(String userId) {
        model.updateSignature(userId, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // userId must be a decimal integer string because Integer.valueOf parses it here:
                // "123" adds 123, while a non-numeric id throws NumberFormatException inside the
                // success callback.
                BlackListManager.getInstance().addBlackUser(Integer.valueOf(userId));
                forEachView(view -> view.showSignature(userId));
            }

            @Override
            public void onError(ApiException e) {
                // On failure only the ApiException code reaches the views, and nothing is added to
                // the black list.
                forEachView(view -> view.onSignatureLimit(e.getCode()));
            }
        });
    }
}
