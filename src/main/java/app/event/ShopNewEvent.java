/*
 * Marker event with no fields; its type alone is the shop signal.
 */
package app.event;

public class ShopNewEvent {
}
