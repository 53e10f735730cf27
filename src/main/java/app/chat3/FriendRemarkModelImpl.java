package app.chat3;

/**
 * The remark model of FriendRemarkPresenter: FriendRemarkImpl, through FriendManager.
 */
public class FriendRemarkModelImpl extends FriendRemarkImpl {
}
