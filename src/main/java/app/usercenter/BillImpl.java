/*
 * Picks one of three UserApi2 history calls by type, for a given year and month.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.BillRespBean;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.BillContract;

public class BillImpl implements BillContract.Model {
    @Override
    public void fetchBills(int type, int year, int month, ApiObserver<BillRespBean> callback) {
        // 0, 1 and 2 select balance, send and revenue history; any other type makes no call, so
        // the callback never fires.
        if (type == 0) {
            UserApi2.getGoodsBalanceHistory(year, month, callback);
        } else if (type == 1) {
            UserApi2.getGoodsSendHistory(year, month, callback);
        } else if (type == 2){
            UserApi2.getGoodsRevenueHistory(year, month, callback);
        }
    }
}
