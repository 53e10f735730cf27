package app.event;

public class EmojSendEvent {
    public int emojId;
    public int result;
}
