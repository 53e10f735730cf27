package com.telvavan.renvalor.lantaren.bean.resp;

import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserSimpleInfo;

/** One user who opened a room red packet, and the coins they got (red_user_list). */
public class RoomSkyLuckBean {
    public CacheUserSimpleInfo user;
    public int goodsNum;
}
