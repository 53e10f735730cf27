package app.event;

/** Posted by RoomActivity on RoomController's speaking change; RoomMicsSlice hears it as MicSpeakingEvent. */
public class MicMuteEvent extends MicSpeakingEvent {
    public boolean mute;

    public MicMuteEvent(boolean mute) {
        this.mute = mute;
    }

    public MicMuteEvent(int position, boolean mute) {
        micId = position;
        speaking = mute;
    }
}
