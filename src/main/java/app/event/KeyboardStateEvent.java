/*
 * Holds an Object roomId; KeyboardHideEvent stores its activity there.
 */
package app.event;

public class KeyboardStateEvent {
    public Object roomId;
}
