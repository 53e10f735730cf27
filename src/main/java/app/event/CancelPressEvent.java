/*
 * A marker with no fields; listeners react to its type alone.
 */
package app.event;

public class CancelPressEvent {
}
