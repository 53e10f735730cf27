/*
 * Event with a single public int field, a, assigned directly.
 */
package app.event;

public class UserCountEvent {
    public int a;
}
