/*
 * Turns profit actions in a room into requests on an AccuProfitOps model and reports each outcome
 * to the attached AccuProfitViews. Every handler passes roomId and roomType to one model call with
 * an anonymous ApiObserver. Success and failure each map to one view method run through
 * forEachView. Four success paths also change the MicInfo held by the RoomController singleton and
 * post a MicChangeEvent on the default EventBus, so other subscribers can redraw that seat.
 * Handler names and the model methods they call differ (onProfitClaimed calls loadProfitDetail),
 * so trace the calls rather than the names.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.social.RoomController;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.bean.resp.AccuProfitRespBean;

import app.lantaren.contract.AccuProfitContract;

import app.event.MicChangeEvent;

import org.greenrobot.eventbus.EventBus;

import app.callback.ApiObserver;
import app.data.remote.AccuProfitApiAdapter;

public class MicPresenter2 extends WeakViewList<AccuProfitContract.AccuProfitView>  implements AccuProfitContract.AccuProfitCallback
{

    /**
     * Built here as an AccuProfitApiAdapter. It is public and non-final, and every handler reads
     * it at call time, so replacing it redirects all later requests.
     */
    public AccuProfitContract.AccuProfitOps model = new AccuProfitApiAdapter();
    /**
     * Passes the view to the WeakViewList superclass. No request is made at construction.
     */
    public MicPresenter2(AccuProfitContract.AccuProfitView view)
    {
        super(view);
    }

    @Override
    public void onProfitSeen(int roomId, int roomType)
    {
        // The response bean goes unchanged to showAccuProfit. Any ApiException only triggers
        // showError, and its code is dropped.
        model.loadAccuProfit(roomId,roomType,new ApiObserver<AccuProfitRespBean>() {

            @Override
            public void onSuccess(AccuProfitRespBean accuProfitRespBean) {
                forEachView(view -> view.showAccuProfit(accuProfitRespBean));
            }



            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showError());
            }
        });
    }

    @Override
    public void onProfitUpdate(int roomId, int roomType, int userId, long profit) {
        // With a raw ApiObserver the success payload is ignored, and only the captured userId
        // reaches showTier. profit is sent with the request and not used locally.
        model.loadProfit(roomId,roomType,userId,profit,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                forEachView(view -> view.showTier(userId));
            }

            @Override
            public void onError(ApiException e)
            {
               forEachView(view -> view.showLocked());
            }
        });
    }

    @Override
    public void onProfitClaimed(int roomId, int roomType, int userId) {
        model.loadProfitDetail(roomId,roomType,userId,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                // The seat is looked up by userId only after the request succeeds. If the lookup
                // gives null, no event is posted, but showRank still runs.
                MicInfo micInfo = RoomController.getInstance().getMicInfo(userId);
                if (micInfo != null)
                {
                    // Zeroes profit on the shared MicInfo object before the broadcast, so
                    // subscribers reading the event see the reset value.
                    micInfo.setProfits(0);
                    EventBus.getDefault().post(new MicChangeEvent(micInfo, 2));
                }
                forEachView(view -> view.showRank(userId));
            }

            @Override
            public void onError(ApiException e)
            {
               forEachView(view -> view.showSuccess());
            }
        });
    }

    @Override
    public void onProfitReceived(int roomId, int roomType, int userId)
    {
        model.exchangeProfit(roomId,roomType,userId,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                // clearMicUser is used both to empty the user's seat and to get that seat's
                // MicInfo back. The seat is then given mic state 1 before the event is posted.
                MicInfo micInfo = RoomController.getInstance().clearMicUser(userId);
                if (micInfo != null)
                {
                    micInfo.setMicState(1);
                    // The null check guards the second getSelfMicInfo call. When the local user's
                    // mic id equals userId, leaveMic runs before the change event goes out.
                    if (RoomController.getInstance().getSelfMicInfo() != null &&
                            RoomController.getInstance().getSelfMicInfo().getMicId() == userId)
                    {
                        RoomController.getInstance().leaveMic();
                    }
                    EventBus.getDefault().post(new MicChangeEvent(micInfo, 2));
                }
                forEachView(view -> view.showAmount(userId));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showEmpty());
            }
        });
    }

    @Override
    public void onProfitTransferred(int roomId, int roomType, int userId)
    {
        model.claimProfit(roomId,roomType,userId,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                MicInfo micInfo = RoomController.getInstance().getMicInfo(userId);
                if (micInfo != null)
                {
                    // Sets state 2, as onProfitWithdrawn does. onProfitExchanged sets 3 and
                    // onProfitReceived sets 1. Every MicChangeEvent in this class passes 2 as its
                    // second argument.
                    micInfo.setMicState(2);
                    EventBus.getDefault().post(new MicChangeEvent(micInfo, 2));
                }
                forEachView(view -> view.showProfit(userId));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showDetail());
            }
        });
    }

    @Override
    public void onProfitWithdrawn(int roomId, int roomType, int userId)
    {
        model.transferProfit(roomId,roomType,userId,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                MicInfo micInfo = RoomController.getInstance().getMicInfo(userId);
                // Same pattern as onProfitTransferred: a missing seat skips the state change and
                // the event, but the view call below always runs.
                if (micInfo != null)
                {
                    micInfo.setMicState(2);
                    EventBus.getDefault().post(new MicChangeEvent(micInfo, 2));
                }
                forEachView(view -> view.showTotal(userId));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.hideLoading());
            }
        });
    }

    @Override
    public void onProfitExchanged(int roomId, int roomType, int userId)
    {
        model.withdrawProfit(roomId,roomType,userId,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                MicInfo micInfo = RoomController.getInstance().getMicInfo(userId);
                if (micInfo != null)
                {
                    // Sets state 3, the only place this value is used here. The event is posted
                    // after the change, so subscribers read the new state.
                    micInfo.setMicState(3);
                    EventBus.getDefault().post(new MicChangeEvent(micInfo, 2));
                }
                forEachView(view -> view.showProgress(userId));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showLoading());
            }
        });
    }


}
