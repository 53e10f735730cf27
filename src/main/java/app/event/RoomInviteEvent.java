/*
 * Event holding one page index for a room invite, set at construction.
 */
package app.event;

public class RoomInviteEvent {
    public int pageIndex;

    public RoomInviteEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
