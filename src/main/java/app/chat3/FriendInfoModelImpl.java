package app.chat3;

/**
 * The friend-info model of FriendInfoPresenter: FriendInfoImpl, answered from FriendManager.
 */
public class FriendInfoModelImpl extends FriendInfoImpl {
}
