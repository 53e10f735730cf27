package app.chat3;

import app.callback.ApiObserver;
import app.chat.contract.OperationContract;

/**
 * The remark model of OperationPresenter: FriendRemarkImpl, through FriendManager.
 */
public class OperationModelImpl extends FriendRemarkImpl implements OperationContract.Model {

    @Override
    public void submit(int friendId, String remark, ApiObserver callback) {
        updateRemarks(friendId, remark, callback);
    }
}
