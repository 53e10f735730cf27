package app.event;

public class MessagePanelEvent {
}
