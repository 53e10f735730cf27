/*
 * Holds goods id, type and count; GiftSendContract uses it as the result of its send and renew
 * calls.
 */
package com.telvavan.renvalor.userCenter.bean;

public class GoodsNumInfoBean {

    public int goodsId;
    public int goodsNum;
    public int goodsType;

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getGoodsType() {
        return goodsType;
    }

    /**
     * Setters for count and type allow the bean to be filled in locally.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
