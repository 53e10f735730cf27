package app.event;

/** Posted by RoomLuckDrawPannelActivity ("my package"); GiftPanelView hears it as GiftTabSelectEvent. */
public class GiftPackageEvent extends GiftTabSelectEvent {

    public GiftPackageEvent(int type) {
        eventType = type;
    }
}
