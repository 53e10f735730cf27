package app.event;

/** The seat list was loaded again (new seat objects): the seats are drawn again, as on RefreshMicsEvent. */
public class MicPendingEvent extends RefreshMicsEvent {
    public boolean pending;

    public MicPendingEvent(boolean pending) {
        this.pending = pending;
    }
}
