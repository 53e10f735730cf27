package app.event;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * A gift sent to one user. sender/fromUser/user, receiver/toUser, giftInfo/goods and
 * giftNum/goodsNum hold the same values under the names the listeners read. comboId stays 0
 * unless set, which lets the chat list add the gift row.
 */
public class SingleGiftShowEvent {
    public UserInfo sender;
    public UserInfo fromUser;
    public UserInfo user;
    public UserInfo receiver;
    public UserInfo toUser;
    public GiftInfo giftInfo;
    public GiftInfo goods;
    public int giftNum;
    public int goodsNum;
    public int goodsType;
    public boolean silent;
    public long sendTimesId;
    public int sendTimes;
    public long comboId;

    public SingleGiftShowEvent(UserInfo sender, UserInfo toUser, GiftInfo giftInfo, int giftNum, int goodsType,
                               boolean silent, long sendTimesId, int sendTimes) {
        this.sender = sender;
        this.fromUser = sender;
        this.user = sender;
        this.receiver = toUser;
        this.toUser = toUser;
        this.giftInfo = giftInfo;
        this.goods = giftInfo;
        this.giftNum = giftNum;
        this.goodsNum = giftNum;
        this.goodsType = goodsType;
        this.silent = silent;
        this.sendTimesId = sendTimesId;
        this.sendTimes = sendTimes;
    }
}
