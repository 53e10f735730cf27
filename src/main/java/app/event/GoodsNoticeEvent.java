/*
 * Holds one GiftWallInfo, which the subclass GiftInfoChangedEvent fills at construction.
 */
package app.event;

import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;

public class GoodsNoticeEvent {
    public GiftWallInfo goods;
}
