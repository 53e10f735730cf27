package app.event;

import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;

/** Posted by GiftDetailDialog after a biography unlock; UserDetailActivity hears it as GoodsNoticeEvent. */
public class GiftInfoChangedEvent extends GoodsNoticeEvent {

    public GiftInfoChangedEvent(GiftWallInfo giftInfo) {
        goods = giftInfo;
    }
}
