/*
 * Builds the gift wall from two chained requests. clearGiftWall first fetches a list of
 * GiftWallBean entries. On success it calls submitGiftWall with that list, which asks the model
 * for the details grouped into a map keyed by integer and shows that map. Each stage reports its
 * own failure through a different view method, so the view can tell which request failed.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.GiftWallImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.GiftWallBean;
import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;

import java.util.List;
import java.util.Map;

import mvp.contract.GiftWallContract;

public class GiftWallPresenter extends WeakViewList<GiftWallContract.View2> implements GiftWallContract.Presenter {
    public GiftWallContract.Model model;

    public GiftWallPresenter(GiftWallContract.View2 view) {
        super(view);
        model = new GiftWallImpl();
    }

    @Override
    public void clearGiftWall() {
        model.fetchGiftWallList(new ApiObserver<List<GiftWallBean>>() {
            @Override
            public void onSuccess(List<GiftWallBean> wall) {
                // Chains into the second request. The first list is never shown on the views; only
                // the map from the second step is.
                submitGiftWall(wall);
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showGiftWallTotal(apiException.getCode()));
            }
        });
    }

    /**
     * Can also be called directly with a caller-supplied list, which skips the first fetch.
     */
    @Override
    public void submitGiftWall(List<GiftWallBean> wall) {
        model.fetchGiftWall(wall, new ApiObserver<Map<Integer, List<GiftWallInfo>>>() {
            @Override
            public void onSuccess(Map<Integer, List<GiftWallInfo>> mapWall) {
                forEachView(view -> view.showGiftWall(mapWall));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showGiftWallPage(apiException.getCode()));
            }
        });
    }
}
