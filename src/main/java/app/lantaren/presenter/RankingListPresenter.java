/*
 * Loads one page of a ranking for the chosen tab and shows it on the attached RankingViews.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.RankingListRespBean;

import app.lantaren.contract.RankingContract;

import java.util.List;

import app.callback.ApiObserver;
import app.data.remote.RankingListApiAdapter;

public class RankingListPresenter extends WeakViewList<RankingContract.RankingView> implements RankingContract.RankingCallback
{

    /**
     * Public and non-final, so replacing it redirects every later onRankingTab request.
     */
    public RankingContract.RankingOps model = new RankingListApiAdapter();
    public RankingListPresenter(RankingContract.RankingView view)
    {
        super(view);
    }

    @Override
    public void onRankingTab(int rankType,String rankInfo,int page)
    {
        // rankType, rankInfo and page go to the model unchanged, so paging is driven by the
        // caller. A list is handed as is to showRanking, and any error goes to showEmpty2 without
        // its code.
        model.loadRanking(rankType,rankInfo,page,new ApiObserver<List<RankingListRespBean>>()
        {
            @Override
            public void onSuccess(List<RankingListRespBean> resultList)
            {
                forEachView(view -> view.showRanking(resultList));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showEmpty2());
            }
        });
    }

}
