package app.event;

/** Posted by RoomMessageManager when a message joins the room list; the list slice takes it as MessageAddedEvent. */
public class MessageAddEvent extends MessageAddedEvent {
}
