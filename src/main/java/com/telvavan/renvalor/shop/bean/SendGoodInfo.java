package com.telvavan.renvalor.shop.bean;

public class SendGoodInfo {

    public int sendGoodsId;
    public String sendGoodsName;
    public String sendGoodsPic;

    public String getSendGoodsName() {
        return sendGoodsName;
    }

    public int getSendGoodsId() {
        return sendGoodsId;
    }

    public String getSendGoodsPic() {
        return sendGoodsPic;
    }
}
