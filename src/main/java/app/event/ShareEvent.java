/*
 * Share outcome: a success flag and a message string, both set at construction.
 */
package app.event;

public class ShareEvent {
    public boolean success;
    public String message;

    public ShareEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
