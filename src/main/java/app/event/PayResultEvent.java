/*
 * Holds a result code, which the subclass PayEvent sets in its constructor.
 */
package app.event;

public class PayResultEvent {
    public int code;
}
