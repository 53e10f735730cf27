/*
 * Fieldless marker event; nothing beyond its type is carried.
 */
package app.event;

public class PanelOpenEvent {
}
