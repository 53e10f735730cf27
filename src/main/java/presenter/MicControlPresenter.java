package presenter;

import app.lantaren.contract.AccuProfitContract;
import app.lantaren.presenter.MicPresenter2;

/**
 * The mic-seat profit actions of the user card (RoomUserCardSlice); the same work as the mic
 * menu's MicPresenter2.
 */
public class MicControlPresenter extends MicPresenter2 {

    public MicControlPresenter(AccuProfitContract.AccuProfitView view) {
        super(view);
    }
}
