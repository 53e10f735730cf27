/*
 * Loads the target info for one of four ranking tabs and binds it into a recycler header view. The
 * model comes from the BaseModelPresenter base; bindHeader builds a single observer that sends the
 * bean, or the error code, back to every view along with the same header view.
 */
package app.presenter.userlist;

import app.callback.ApiObserver;
import app.presenter3.BaseModelPresenter;
import app.room.contract.RankContract;

import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.main.bean.RankTargetsInfoBean;

import model.RankModel;

/**
 * 排行榜
 */

public class RankPresenter extends BaseModelPresenter<RankModel, RankContract.View2> implements RankContract.HeaderBinder {

    @Override
    public void bindHeader(EasyRecyclerAndHolderView view) {
        ApiObserver<RankTargetsInfoBean> observer = new ApiObserver<RankTargetsInfoBean>() {
            @Override
            public void onSuccess(RankTargetsInfoBean result) {
                forEachView(it -> it.bindTarget(view, result));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(it -> it.bindRankItem(view, e.getCode()));
            }
        };

        // 视图的tag决定请求哪一个榜单
        switch ((Integer) view.getTag()) {
            case 0:
                model.loadFirstTabTargets(observer);
                break;
            case 1:
                model.loadSecondTabTargets(observer);
                break;
            case 2:
                model.loadThirdTabTargets(observer);
                break;
            case 3:
                model.loadFourthTabTargets(observer);
                break;
        }
    }
}
