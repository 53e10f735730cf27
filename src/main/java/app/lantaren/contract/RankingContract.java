/*
 * A view for a ranking list or an empty state, one load that reports a typed list through an
 * observer, and a tab callback.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.RankingListRespBean;

import java.util.List;

/** 排行榜接口 */
public interface RankingContract {

    interface RankingView extends BaseView {
        void showRanking(List<RankingListRespBean> list);
        void showEmpty2();
    }

    interface RankingOps {
        void loadRanking(int selectedPosition, String isQuery, int rankDifference,
                         ApiObserver<List<RankingListRespBean>> callback);
    }

    interface RankingCallback {
        /**
         * Same int, String, int shape as loadRanking, so a tab change can forward its arguments
         * straight to the load.
         */
        void onRankingTab(int selectedPosition, String msgeToId, int rankDifference);
    }
}
