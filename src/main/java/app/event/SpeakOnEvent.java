/*
 * Marker event with no fields; its type alone signals speaking turned on.
 */
package app.event;

public class SpeakOnEvent {
}
