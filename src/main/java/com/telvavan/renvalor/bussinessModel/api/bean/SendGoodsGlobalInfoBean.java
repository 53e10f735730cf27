package com.telvavan.renvalor.bussinessModel.api.bean;

import com.telvavan.renvalor.friend.bean.GlobalNotifyBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import app.social.GiftInfoManager;

/**
 * One entry of the global gift notices (nav key goods_wall): who sent which goods to whom, in which room.
 */
public class SendGoodsGlobalInfoBean {
    public UserInfo sendUser;
    public UserInfo receiveUser;
    public int goodsId;
    public int goodsNum;
    public int roomId;
    public long createTime;

    public GlobalNotifyBean toGlobalNotifyBean() {
        GlobalNotifyBean bean = new GlobalNotifyBean();
        bean.sender = sendUser;
        bean.receiver = receiveUser;
        bean.giftInfo = GiftInfoManager.getInstance().findGift(goodsId);
        bean.giftNum = goodsNum;
        bean.roomId = roomId;
        bean.time = createTime;
        return bean;
    }
}
