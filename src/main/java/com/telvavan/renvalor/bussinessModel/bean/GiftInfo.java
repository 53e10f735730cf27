/*
 * Holds one gift entry: grade, icon, name, resource, goods ids, second name, price and worth, as
 * public fields with setters and getters. It has no logic.
 */
package com.telvavan.renvalor.bussinessModel.bean;

public class GiftInfo {

    public int giftGrade;
    public String giftIcon;
    public String giftName;
    public String giftResource;
    public int goodsId;
    /**
     * goodsSecondName and goodsSecondNameState have setters but no getters, so they are read
     * through the public fields.
     */
    public String goodsSecondName;
    public int goodsSecondNameState;
    public int goodsSendId;
    public int goodsWorth;
    public int price;

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getPrice() {
        return price;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsSendId() {
        return goodsSendId;
    }

    public String getGiftResource() {
        return giftResource;
    }

    public int getGiftGrade() {
        return giftGrade;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGoodsSendId(int goodsSendId) {
        this.goodsSendId = goodsSendId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftResource(String giftResource) {
        this.giftResource = giftResource;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setGoodsSecondName(String goodsSecondName) {
        this.goodsSecondName = goodsSecondName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGiftGrade(int giftGrade) {
        this.giftGrade = giftGrade;
    }

    /**
     * goodsWorth is kept apart from price, and nothing here ties one to the other.
     */
    public int getGoodsWorth() {
        return goodsWorth;
    }

    public void setGoodsSecondNameState(int goodsSecondNameState) {
        this.goodsSecondNameState = goodsSecondNameState;
    }

    public void setGoodsWorth(int goodsWorth) {
        this.goodsWorth = goodsWorth;
    }
}
