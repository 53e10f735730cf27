/*
 * Groups the contracts of a rank list. The model loads day, week, month or total rankings, each as
 * a RankTargetsInfoBean through an ApiObserver. The view binds rank numbers and targets onto
 * EasyRecyclerAndHolderView rows, and a header binder fills the header row.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.main.bean.RankTargetsInfoBean;

/**
 * RankContract is a class, not an interface, so its nested interfaces are declared public to be
 * reachable from outside this package.
 */
public class RankContract {
    public interface View2 extends BaseView {
        void bindRankItem(EasyRecyclerAndHolderView view, int rank);

        void bindTarget(EasyRecyclerAndHolderView view, RankTargetsInfoBean data);
    }

    /**
     * All four rank periods report the same RankTargetsInfoBean type,
     * so one observer type serves each.
     */
    public interface Model {
        void loadDayRank(ApiObserver<RankTargetsInfoBean> observer);

        void loadMonthRank(ApiObserver<RankTargetsInfoBean> observer);

        void loadTotalRank(ApiObserver<RankTargetsInfoBean> observer);

        void loadWeekRank(ApiObserver<RankTargetsInfoBean> observer);
    }

    public interface HeaderBinder {
        void bindHeader(EasyRecyclerAndHolderView view);
    }
}
