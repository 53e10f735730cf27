/*
 * Presenter for binding a phone number: it sends verification-code and bind requests through
 * BindPhoneModelImpl and relays each outcome to every live view via forEachView.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.BindPhoneContract;
import app.data.BindPhoneModelImpl;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

public class BindPhonePresenter extends WeakViewList<BindPhoneContract.View> implements BindPhoneContract.Presenter {
    public BindPhoneContract.Model model;

    public BindPhonePresenter(BindPhoneContract.View view) {
        super(view);
        model = new BindPhoneModelImpl();
    }

    @Override
    public void submitRequest(String phoneNumber, String accessToken, String openid, String smsCode) {
        // The success payload is ignored, so views only learn that binding succeeded; failures
        // pass on the server code and message.
        model.bindPhone(phoneNumber, accessToken, openid, smsCode, new ApiObserver() {

            @Override
            public void onSuccess(Object data) {
                forEachView(view -> view.onBindSuccess());
            }

            @Override
            public void onError(ApiException exception) {
                forEachView(view -> view.onBindError(exception.getCode(), exception.getMessage()));
            }
        });
    }

    @Override
    public void requestCode(String phone) {
        model.sendCode(phone, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                forEachView(view -> view.onCodeSent());
            }

            @Override
            public void onError(ApiException exception) {
                // For code requests only the error code reaches the views, not the message.
                forEachView(view -> view.onCodeError(exception.getCode()));
            }
        });
    }
}
