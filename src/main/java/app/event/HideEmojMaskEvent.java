/*
 * Fieldless base type; MicRestartEvent extends it and is posted in its place.
 */
package app.event;

public class HideEmojMaskEvent {
}
