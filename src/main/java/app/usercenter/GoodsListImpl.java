/*
 * Fetches the goods balance list from UserApi2.getGoodsBalance; the observer receives
 * GoodsNumInfoBean items.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.GoodsListContract;

public class GoodsListImpl implements GoodsListContract.Model {
    @Override
    public void fetchGoodsList(ApiObserver<List<GoodsNumInfoBean>> callback) {
        UserApi2.getGoodsBalance(callback);
    }
}
