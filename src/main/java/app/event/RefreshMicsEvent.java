/*
 * Fieldless base type; both MicListUpdateEvent and MicPendingEvent extend it.
 */
package app.event;

public class RefreshMicsEvent {
}
