/*
 * Marker with no fields, posted as a plain signal.
 */
package app.event;

public class LuckDrawFinishedEvent {
}
