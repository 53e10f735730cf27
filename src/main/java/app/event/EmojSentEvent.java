package app.event;

/** Posted by RoomEmojPanelSlice when an emoji is sent; heard as EmojSendEvent and EmojEvent. */
public class EmojSentEvent extends EmojSendEvent {

    public EmojSentEvent(int page, int total) {
        emojId = page;
        result = count = total;
    }
}
