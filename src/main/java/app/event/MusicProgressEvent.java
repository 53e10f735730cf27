/*
 * Fieldless marker event; no progress value travels with it.
 */
package app.event;

public class MusicProgressEvent {
}
