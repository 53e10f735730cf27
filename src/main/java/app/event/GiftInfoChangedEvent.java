package app.event;

import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;

public class GiftInfoChangedEvent {
    public GiftWallInfo giftInfo;

    public GiftInfoChangedEvent(GiftWallInfo giftInfo) {
        this.giftInfo = giftInfo;
    }
}
