/*
 * Fieldless marker; subscribers act on receiving it, with no payload.
 */
package app.event;

public class FinishLoginEvent {
}
