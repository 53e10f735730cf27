/*
 * Holds one untyped Object in context, which the poster fills directly.
 */
package app.event;

public class CloseEvent {
    public Object context;
}
