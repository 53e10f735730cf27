/*
 * Event carrying a single integer user id, set by the constructor.
 */
package app.event;

public class UserIdEvent {
    public int userId;

    public UserIdEvent(int userId) {
        this.userId = userId;
    }
}
