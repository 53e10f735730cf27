package app.event;

public class EmojSentEvent {
    public int page;
    public int total;

    public EmojSentEvent(int page, int total) {
        this.page = page;
        this.total = total;
    }
}
