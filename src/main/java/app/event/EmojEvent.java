/*
 * Holds emojId and count; EmojSentEvent fills both through its constructor.
 */
package app.event;

public class EmojEvent {
    public int emojId;
    public int count;
}
