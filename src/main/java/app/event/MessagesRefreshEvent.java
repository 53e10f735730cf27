/*
 * Fieldless base type; MessageListRefreshEvent extends it for whole-list refreshes.
 */
package app.event;

public class MessagesRefreshEvent {
}
