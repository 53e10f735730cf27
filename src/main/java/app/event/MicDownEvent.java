package app.event;

/** Posted by RoomActivity when the user is put off the mic; RoomMicsSlice hears it as MicResetEvent. */
public class MicDownEvent extends MicResetEvent {
}
