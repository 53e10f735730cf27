/*
 * Carries one read flag, which is passed to its constructor.
 */
package app.event;

public class PackageReadChangedEvent {
    public boolean read;

    public PackageReadChangedEvent(boolean read) {
        this.read = read;
    }
}
