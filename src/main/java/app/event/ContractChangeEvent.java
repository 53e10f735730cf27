/*
 * Fieldless base type; ContractChangedEvent extends it and is posted in its place.
 */
package app.event;

public class ContractChangeEvent {
}
