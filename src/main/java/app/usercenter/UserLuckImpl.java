/*
 * Three luck queries, each a one-line UserApi2 call. getLuck and getLuckDraw both answer with
 * UserLuckGoodsInfoBean. getLuckHistory takes a user id and answers with a list.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.LuckHistoryContract;

public class UserLuckImpl implements LuckHistoryContract.Model {

    @Override
    public void fetchLuckGoods(ApiObserver<UserLuckGoodsInfoBean> callback) {
        UserApi2.getLuck(callback);
    }

    @Override
    public void fetchLuckHistory(int userId, ApiObserver<List<LuckHistoryInfoBean>> callback) {
        UserApi2.getLuckHistory(userId, callback);
    }

    @Override
    public void fetchMyLuckGoods(ApiObserver<UserLuckGoodsInfoBean> callback) {
        UserApi2.getLuckDraw(callback);
    }
}
