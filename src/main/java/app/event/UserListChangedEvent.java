package app.event;

/** Posted by UserContractCache when the room user list changes; OnlineUserPresenter2 hears it as UserRefreshEvent. */
public class UserListChangedEvent extends UserRefreshEvent {
}
