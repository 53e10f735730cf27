/*
 * Marker event with no fields and no constructor arguments.
 */
package app.event;

public class MicMenuRefreshEvent {
}
