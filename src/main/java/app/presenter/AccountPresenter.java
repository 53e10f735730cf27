/*
 * Sends an account field update, given as a key and a value, to the model and reports the
 * asynchronous outcome to every registered view: success carries back the key that was changed,
 * and failure carries only the error code.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.AccountContract;
import app.model.AccountModelImpl;
import app.mvp.WeakViewList;
import com.telvavan.renvalor.base.request.exception.ApiException;

public class AccountPresenter extends WeakViewList<AccountContract.AccountView> implements AccountContract.AccountPresenterApi {

    public AccountContract.AccountModel model = new AccountModelImpl();

    public AccountPresenter(AccountContract.AccountView accountView) {
        super(accountView);
    }

    @Override
    public void updateAccount(String key, String value) {
        // The key is captured by the success callback, so views can tell which field was saved.
        model.updateAccount(key, value, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                forEachView(view -> view.onUpdateAccountSuccess(key));
            }

            @Override
            public void onError(ApiException error) {
                forEachView(view -> view.onUpdateAccountFailed(error.getCode()));
            }
        });
    }
}
