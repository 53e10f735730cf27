/*
 * Fetches one page of relation worth records, passing type, page and size unchanged to
 * UserApi2.getUserRelationWorth.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.BillDealingsBean;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.DealingsContract;

public class DealingsImpl implements DealingsContract.Model {
    @Override
    public void fetchDealings(int type, int page, int size, ApiObserver<BillDealingsBean> callback) {
        UserApi2.getUserRelationWorth(type, page, size, callback);
    }
}
