package app.event;

public class MicPendingEvent {
    public boolean pending;

    public MicPendingEvent(boolean pending) {
        this.pending = pending;
    }
}
