package app.event;

public class EmojPanelEvent {
}
