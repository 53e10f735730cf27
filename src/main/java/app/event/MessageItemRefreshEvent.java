package app.event;

public class MessageItemRefreshEvent {
    public int position;

    public MessageItemRefreshEvent(int position) {
        this.position = position;
    }
}
