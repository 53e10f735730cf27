/*
 * Fieldless marker event; its type alone is the signal.
 */
package app.event;

public class MusicListChangeEvent {
}
