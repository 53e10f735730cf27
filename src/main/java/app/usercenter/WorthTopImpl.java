/*
 * Fetches the worth ranking list for a user id string via UserApi2.getRevenueWorthTop; the
 * observer receives UserWorthTopInfoBean items.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.UserWorthTopInfoBean;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.WorthRankContract;

public class WorthTopImpl implements WorthRankContract.Model {
    @Override
    public void fetchWorthRank(String userId, ApiObserver<List<UserWorthTopInfoBean>> callback) {
        UserApi2.getRevenueWorthTop(userId, callback);
    }
}
