/*
 * fetchLevel passes id, period and type unchanged to UserApi2.unlockGoods; the observer receives
 * an Object.
 */
package app.usercenter;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.LevelContract;

public class PayStatusImpl implements LevelContract.Model {
    @Override
    public void fetchLevel(int id, int period, int type, ApiObserver<Object> callback) {
        UserApi2.unlockGoods(id, period, type, callback);
    }
}
