package app.chat3;

import app.callback.ApiObserver;

/**
 * The model of FriendRemarkPresenter, whose only screen is ChatItemMenuPopupWindow's withdraw:
 * updateRemark(messageId, targetId) rolls the message back (MessageRollbackImpl). Remark names
 * are saved through OperationModelImpl.
 */
public class FriendRemarkModelImpl extends FriendRemarkImpl {

    @Override
    public void updateRemark(String messageId, String targetId, ApiObserver callback) {
        new MessageRollbackImpl().rollbackMessage(targetId, messageId, callback);
    }
}
