/*
 * Marker event with no fields; its type alone asks for user info refresh.
 */
package app.event;

public class UserInfoRefreshEvent {
}
