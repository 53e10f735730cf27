/*
 * Holds a height and an Object roomId; KeyboardShowEvent stores its activity in roomId.
 */
package app.event;

public class KeyboardHeightEvent {
    public Object roomId;
    public int height;
}
