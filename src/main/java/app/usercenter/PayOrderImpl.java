/*
 * Creates and settles recharge orders through UserApi2. There are two ways to create an order,
 * each returning a PayOrderBean, and one call that finishes a recharge by pay id.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.PayOrderBean;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.RechargeContract;

public class PayOrderImpl implements RechargeContract.Model {
    @Override
    public void createOrderWithChannel(int channel, int stringRes, String userId,
                                       ApiObserver<PayOrderBean> callback) {
        // stringRes is sent as a plain int along with channel and userId.
        UserApi2.createRecharge(channel, stringRes, userId, callback);
    }

    @Override
    public void createOrder(int type, int channelType, int coinNum,
                            ApiObserver<PayOrderBean> callback) {
        UserApi2.createCustomRecharge(type, channelType, coinNum, callback);
    }

    @Override
    public void queryOrder(String payId, ApiObserver callback) {
        UserApi2.finishRecharge(payId, callback);
    }
}
