/*
 * Requests a ranking list from LantaRenApi.getConsumeRank, appending UserInfo.BuildSelf() after
 * the three caller values; the typed list arrives on the callback.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.RankingContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RankingListRespBean;

import java.util.List;

/**
 * Adapts LantaRenApi to RankingContract.RankingOps.
 */
public class RankingListApiAdapter implements RankingContract.RankingOps {

    @Override
    public void loadRanking(int fromUserId, String transactionId, int giftId, ApiObserver<List<RankingListRespBean>> callback) {
        LantaRenApi.getConsumeRank(fromUserId, transactionId, giftId, UserInfo.BuildSelf(), callback);
    }
}
