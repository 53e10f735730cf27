/*
 * Mutable record for one gift entry, with a full constructor, an empty one and plain accessors for
 * every field.
 */
package com.telvavan.renvalor.common.bean;

public class GiftItemBean {

    /**
     * goodsId is a String while the other ids are ints.
     */
    public String goodsId;
    public int goodsSendId;
    public int consumeGoodsType;
    public int consumeGoodsId;
    public int consumeGoodsNum;
    /**
     * Filled by GiftListBean.getData from the enclosing group, overwriting whatever the item held.
     */
    public int goodsSendTypeId;
    public String goodsSendTypeName;

    /**
     * Arguments follow the order in which the fields are declared.
     */
    public GiftItemBean(String goodsId, int goodsSendId, int consumeGoodsType, int consumeGoodsId, int consumeGoodsNum, int goodsSendTypeId, String goodsSendTypeName) {
        this.goodsId = goodsId;
        this.goodsSendId = goodsSendId;
        this.consumeGoodsType = consumeGoodsType;
        this.consumeGoodsId = consumeGoodsId;
        this.consumeGoodsNum = consumeGoodsNum;
        this.goodsSendTypeId = goodsSendTypeId;
        this.goodsSendTypeName = goodsSendTypeName;
    }

    /**
     * Leaves every int at 0 and every String null until the setters fill them.
     */
    public GiftItemBean() {

    }

    public int getConsumeGoodsId() {
        return consumeGoodsId;
    }

    public int getConsumeGoodsNum() {
        return consumeGoodsNum;
    }

    public int getConsumeGoodsType() {
        return consumeGoodsType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsSendId() {
        return goodsSendId;
    }

    public int getGoodsSendTypeId() {
        return goodsSendTypeId;
    }

    public String getGoodsSendTypeName() {
        return goodsSendTypeName;
    }

    public void setConsumeGoodsId(int consumeGoodsId) {
        this.consumeGoodsId = consumeGoodsId;
    }

    public void setConsumeGoodsNum(int consumeGoodsNum) {
        this.consumeGoodsNum = consumeGoodsNum;
    }

    public void setConsumeGoodsType(int consumeGoodsType) {
        this.consumeGoodsType = consumeGoodsType;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsSendId(int goodsSendId) {
        this.goodsSendId = goodsSendId;
    }

    public void setGoodsSendTypeId(int goodsSendTypeId) {
        this.goodsSendTypeId = goodsSendTypeId;
    }

    public void setGoodsSendTypeName(String goodsSendTypeName) {
        this.goodsSendTypeName = goodsSendTypeName;
    }
}
