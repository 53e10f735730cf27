/*
 * Marker event with no fields; its type alone asks for scrolling to the top.
 */
package app.event;

public class ScrollToTopEvent {
}
