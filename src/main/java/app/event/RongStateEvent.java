/*
 * Holds one text string, assigned directly by whoever posts it.
 */
package app.event;

public class RongStateEvent {
    public String text;
}
