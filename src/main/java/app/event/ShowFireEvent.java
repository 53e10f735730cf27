package app.event;

public class ShowFireEvent {
    public int state;

    public ShowFireEvent(int state) {
        this.state = state;
    }
}
