/*
 * Reports a QQ login result as a success flag plus a message string.
 */
package app.event;

public class QqLoginEvent {
    public boolean success;
    public String message;

    public QqLoginEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
