/*
 * Fieldless marker event; listeners react to its arrival alone.
 */
package app.event;

public class RefreshContractIconsEvent {
}
