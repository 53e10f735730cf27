package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.GoodsNumContract;

public class GoodsNumImpl implements GoodsNumContract.Model {
    @Override
    public void fetchGoodsNums(int fromId, int toId, ApiObserver<List<GoodsNumInfoBean>> callback) {
        // The presenter passes (amount, goods type); convertGoodsBalance takes (goods type, amount).
        UserApi2.convertGoodsBalance(toId, fromId, callback);
    }
}
