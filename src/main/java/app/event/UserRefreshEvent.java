/*
 * Marker event with no fields; UserListChangedEvent extends this type.
 */
package app.event;

public class UserRefreshEvent {
}
