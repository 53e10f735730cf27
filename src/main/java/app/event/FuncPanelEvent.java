/*
 * Fieldless marker event; posting it carries no data.
 */
package app.event;

public class FuncPanelEvent {
}
