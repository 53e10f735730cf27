/*
 * Carries one int page, which is passed to its constructor.
 */
package app.event;

public class PageChangeEvent {
    public int page;

    public PageChangeEvent(int page) {
        this.page = page;
    }
}
