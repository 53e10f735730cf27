/*
 * Holds a GoodsNumInfoBean together with two int counters, sendTimes and sendTimesId, each exposed
 * as a public field and a getter with no logic.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

public class GiftSendRespBean {

    public GoodsNumInfoBean goodsNumInfo;
    public int sendTimes;
    public int sendTimesId;

    public GoodsNumInfoBean getGoodsNumInfo() {
        return goodsNumInfo;
    }

    public int getSendTimes() {
        return sendTimes;
    }

    public int getSendTimesId() {
        return sendTimesId;
    }
}
