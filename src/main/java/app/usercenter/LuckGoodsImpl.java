/*
 * Fetches one page of luck history; page and size pass unchanged to UserApi2.getLuckUserHistory,
 * and results arrive as a PageBean of LuckGoodsInfoBean.
 */
package app.usercenter;

import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.LuckGoodsContract;

public class LuckGoodsImpl implements LuckGoodsContract.Model {
    @Override
    public void fetchLuckGoods(int page, int size, ApiObserver<PageBean<LuckGoodsInfoBean>> callBack) {
        UserApi2.getLuckUserHistory(page, size, callBack);
    }
}
