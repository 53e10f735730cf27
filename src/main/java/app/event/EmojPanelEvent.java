package app.event;

/** The room toolbar's emoji button; the emoji panel opens on it as on ShowEmojPanelEvent. */
public class EmojPanelEvent extends ShowEmojPanelEvent {
}
