package app.event;

/** Heat shown (1) or hidden (2) by the room's settings command (RoomController); the seats hear it as a FireStateEvent. */
public class ShowFireEvent extends FireStateEvent {

    public ShowFireEvent(int state) {
        super(state);
    }
}
