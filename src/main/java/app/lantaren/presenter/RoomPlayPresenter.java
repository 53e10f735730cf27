/*
 * Loads the play list for a tapped room play item and shows it on the attached RoomPlayViews, with
 * one model request per click.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.RoomPlayInfo;

import app.lantaren.contract.RoomPlayContract;

import java.util.List;

import app.callback.ApiObserver;
import app.data.remote.RoomPlayInfoApiAdapter;

public class RoomPlayPresenter extends WeakViewList<RoomPlayContract.RoomPlayView> implements RoomPlayContract.RoomPlayCallback
{
    /**
     * Created as a RoomPlayInfoApiAdapter. It is public and non-final, so replacing it affects
     * later clicks.
     */
    public RoomPlayContract.RoomPlayOps model =
            new RoomPlayInfoApiAdapter();

    public RoomPlayPresenter(RoomPlayContract.RoomPlayView view)
    {
        super(view);
    }

    @Override
    public void onPlayItemClick(int itemId, String itemInfo)
    {
        // itemId and itemInfo are passed through unchanged. The list goes as returned to
        // showPlayList, and any failure calls showEmpty without its code.
        model.loadPlayList(itemId, itemInfo,new ApiObserver<List<RoomPlayInfo>>()
        {
            @Override
            public void onSuccess(List<RoomPlayInfo> playInfoList)
            {
                forEachView(view -> view.showPlayList(playInfoList));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showEmpty());
            }
        });
    }
}
