package app.event;

/** Posted by RoomMicsSlice when its own emoji queue is done; RoomEmojPanelSlice hears it as HideEmojMaskEvent. */
public class MicRestartEvent extends HideEmojMaskEvent {
}
