/*
 * Event carrying a room background picture value, set once by the constructor.
 */
package app.event;

public class RoomBgChangeEvent {
    public String roomBackPic;

    public RoomBgChangeEvent(String roomBackPic) {
        this.roomBackPic = roomBackPic;
    }
}
