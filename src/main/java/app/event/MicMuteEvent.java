package app.event;

public class MicMuteEvent {
    public int position;
    public boolean mute;

    public MicMuteEvent(boolean mute) {
        this.mute = mute;
    }

    public MicMuteEvent(int position, boolean mute) {
        this.position = position;
        this.mute = mute;
    }
}
