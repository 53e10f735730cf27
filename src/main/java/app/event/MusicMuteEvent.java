/*
 * Marker with no fields; listeners act when it arrives.
 */
package app.event;

public class MusicMuteEvent {
}
