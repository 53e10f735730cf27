/*
 * Holds the data of one contract kind: its goods ids, name, icon, price and worth, plus four
 * resource names. The four resource names are not set on their own. setGoodsResourceAnim derives
 * them all from the animation path, so calling it again overwrites all four at once. Since every
 * field is public, code that writes micIcon or the other resource names directly can make them
 * differ from goodsResourceAnim.
 */
package com.telvavan.renvalor.bussinessModel.bean;

public class ContractInfo {

    public int goodsId;
    public String goodsResourceAnim;
    public String goodsSecondName;
    public int goodsSecondNameState;
    public int goodsSendId;
    public int goodsWorth;
    public String icon;
    public String name;
    public int price;
    public String micIcon;
    public String micResource;
    public String triggerResource;
    public String applyResource;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getPrice() {
        return price;
    }

    public int getGoodsSendId() {
        return goodsSendId;
    }

    public void setGoodsResourceAnim(String goodsResourceAnim) {
        this.goodsResourceAnim = goodsResourceAnim;
        // the goods' animation, kept in the goods directory under its file name, plays when the pair meets, on the
        // pair's seats, when the relation is given, and stands for the relation on a chat row
        this.triggerResource = app.util.FileNameUtil.getFileName(goodsResourceAnim);
        // The chained assignment runs right to left: applyResource, then micResource, then micIcon
        // each get triggerResource. Afterwards all four hold the same file name.
        this.micIcon = this.micResource = this.applyResource = this.triggerResource;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGoodsSendId(int goodsSendId) {
        this.goodsSendId = goodsSendId;
    }

    public void setGoodsSecondName(String goodsSecondName) {
        this.goodsSecondName = goodsSecondName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGoodsSecondNameState(int goodsSecondNameState) {
        this.goodsSecondNameState = goodsSecondNameState;
    }

    public void setGoodsWorth(int goodsWorth) {
        this.goodsWorth = goodsWorth;
    }

    public String getMicIcon() {
        return micIcon;
    }

    public String getMicResource() {
        return micResource;
    }

    public String getTriggerResource() {
        return triggerResource;
    }

    public String getApplyResource() {
        return applyResource;
    }

    public int getGoodsWorth() {
        return goodsWorth;
    }
}
