package app.event;

public class MessageListRefreshEvent {
}
