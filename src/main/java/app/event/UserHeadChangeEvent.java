/*
 * Marker event with no fields; its type alone signals a head change.
 */
package app.event;

public class UserHeadChangeEvent {
}
