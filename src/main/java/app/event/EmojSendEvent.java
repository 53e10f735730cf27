package app.event;

/** Heard by RoomMessageManager (own emoji row); posted as EmojSentEvent by RoomEmojPanelSlice. */
public class EmojSendEvent extends EmojEvent {
    public int result;
}
