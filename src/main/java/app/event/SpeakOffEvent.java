/*
 * Marker event with no fields; its type alone signals speaking turned off.
 */
package app.event;

public class SpeakOffEvent {
}
