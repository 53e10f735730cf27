/*
 * saveRemark sends the remark and user id to UserApi2.updateGoodsState in that order.
 */
package app.usercenter;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.RemarkContract;

public class SearchImpl implements RemarkContract.Model {
    @Override
    public void saveRemark(String remark, int userId, ApiObserver callback) {
        UserApi2.updateGoodsState(remark, userId, callback);
    }
}
