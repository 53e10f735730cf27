/*
 * Fieldless marker event; listeners respond to its type only.
 */
package app.event;

public class PackageChangedEvent {
}
