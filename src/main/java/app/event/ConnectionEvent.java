/*
 * Holds one public boolean a, assigned directly because there is no constructor.
 */
package app.event;

public class ConnectionEvent {
    public boolean a;
}
