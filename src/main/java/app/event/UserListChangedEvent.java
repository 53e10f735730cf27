package app.event;

public class UserListChangedEvent {
}
