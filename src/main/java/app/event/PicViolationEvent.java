/*
 * Carries one picture URL string, which is passed to its constructor.
 */
package app.event;

public class PicViolationEvent {
    public String picUrl;

    public PicViolationEvent(String picUrl) {
        this.picUrl = picUrl;
    }
}
