/*
 * Event carrying a user background URL; the field is assigned directly.
 */
package app.event;

public class UserBackgroundChangeEvent {
    public String backgroundUrl;
}
