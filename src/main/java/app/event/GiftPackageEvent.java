package app.event;

public class GiftPackageEvent {
    public int type;

    public GiftPackageEvent(int type) {
        this.type = type;
    }
}
