package app.event;

/** Posted by RoomMessageManager after one row changes; RoomMessageListSlice hears it as MessageChangedEvent. */
public class MessageItemRefreshEvent extends MessageChangedEvent {

    public MessageItemRefreshEvent(int position) {
        this.position = position;
    }
}
