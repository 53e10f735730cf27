/*
 * Fieldless base type; MicDownEvent extends it and is posted in its place.
 */
package app.event;

public class MicResetEvent {
}
