package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.PasswordContract;

import api.request.LantaRenApi;

/**
 * Adapts LantaRenApi to PasswordContract.PasswordOps.
 */
public class StringCountApiAdapter implements PasswordContract.PasswordOps {

    /**
     * Passes the password unchanged to LantaRenApi.openRed. The Integer result arrives through
     * callback.
     */
    @Override
    public void verifyPassword(String password, ApiObserver<Integer> callback) {
        LantaRenApi.openRed(password, callback);
    }
}
