/*
 * Marker event with no fields; its type alone asks music to stop.
 */
package app.event;

public class StopMusicEvent {
}
