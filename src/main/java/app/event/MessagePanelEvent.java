package app.event;

/** The room toolbar's Message button; the send-message slice opens on it as on SendMessageEvent. */
public class MessagePanelEvent extends SendMessageEvent {
}
