package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.mvp.BasePresenter;

import com.telvavan.renvalor.main.bean.RankTargetsInfoBean;

/**
 * The four tabs of WealthRankingListActivity: wealth (gifts sent) by day and week, then charm
 * (gifts received) by day and week. Created by BaseModelPresenter through reflection.
 */
public class RankModel extends BasePresenter {

    public void loadFirstTabTargets(ApiObserver<RankTargetsInfoBean> observer) {
        RoomApi.getDayRankSendList(observer);
    }

    public void loadSecondTabTargets(ApiObserver<RankTargetsInfoBean> observer) {
        RoomApi.getWeekRankSendList(observer);
    }

    public void loadThirdTabTargets(ApiObserver<RankTargetsInfoBean> observer) {
        RoomApi.getDayRankRevenueList(observer);
    }

    public void loadFourthTabTargets(ApiObserver<RankTargetsInfoBean> observer) {
        RoomApi.getWeekRankRevenueList(observer);
    }
}
