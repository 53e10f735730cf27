/*
 * Marker event with no fields; its type alone asks for the emoji panel.
 */
package app.event;

public class ShowEmojPanelEvent {
}
