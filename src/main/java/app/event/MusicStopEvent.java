package app.event;

/** Posted by RoomInfoExtraSlice (owner taps the playing music); RoomMusicManager hears it as StopMusicEvent. */
public class MusicStopEvent extends StopMusicEvent {
}
