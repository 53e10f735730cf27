/*
 * Implements the withdraw model with three UserApi2 calls, each taking fromId. extractGoodsBalance
 * submits an extraction with content, name, code and total count. rejectExtract is what
 * fetchWithdrawStatus calls. getExtractInfo returns the withdraw list.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.DiamondWithdrawListBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.WithdrawContract;

public class DiamondWithdrawImpl implements WithdrawContract.Model {
    @Override
    public void fetchWithdrawGoods(String content, String fromName, String code,
                                   int fromId, int totalCnt, ApiObserver<List<GoodsNumInfoBean>> callback) {
        UserApi2.extractGoodsBalance(content, fromName, code, fromId, totalCnt, callback);
    }

    @Override
    public void fetchWithdrawStatus(int fromId, ApiObserver<Object> callback) {
        UserApi2.rejectExtract(fromId, callback);
    }

    @Override
    public void fetchWithdrawList(int fromId, ApiObserver<List<DiamondWithdrawListBean>> callback) {
        UserApi2.getExtractInfo(fromId, callback);
    }
}
