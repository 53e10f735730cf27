/*
 * Marker with no fields; its type alone is the signal.
 */
package app.event;

public class RefreshEvent {
}
