/*
 * Holds an int type and a content string, assigned directly by posters.
 */
package app.event;

public class ImageCheckEvent {
    public int type;
    public String content;
}
