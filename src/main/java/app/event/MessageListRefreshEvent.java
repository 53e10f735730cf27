package app.event;

/** Posted by RoomMessageManager when the room list changed as a whole; the list slice takes it as MessagesRefreshEvent. */
public class MessageListRefreshEvent extends MessagesRefreshEvent {
}
