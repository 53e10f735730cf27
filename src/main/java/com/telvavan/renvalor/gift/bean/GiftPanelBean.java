/*
 * Flattens a gift, a contract or a package item into one cell shape so a panel can show them
 * alike. Each constructor copies the id, send id, name, icon, price and second name from its
 * source and records which kind it was. equals and hashCode treat two cells as the same by kind,
 * goods id and send id only.
 */
package com.telvavan.renvalor.gift.bean;

import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;

/**
 * One cell of the gift panel. type 1 wraps a GiftInfo, 2 a ContractInfo, 3 a PackageInfoBean;
 * getGiftInfo() returns the wrapped object.
 */
public class GiftPanelBean {

    public int type;
    public Object giftInfo;
    public int goodsId;
    public int sendId;
    public String name;
    public String icon;
    public int price;
    public int num;
    public int luckType;
    public int tagId;
    public String goodsSecondName;
    public int goodsSecondNameState;
    public boolean redPackage;

    /**
     * Each constructor reads its argument at once, so a null source throws NullPointerException.
     * Gift and contract cells leave num and luckType at 0, and no constructor sets tagId.
     */
    public GiftPanelBean(GiftInfo gift, boolean redPackage) {
        this.type = 1;
        this.giftInfo = gift;
        this.goodsId = gift.getGoodsId();
        this.sendId = gift.getGoodsSendId();
        this.name = gift.getGiftName();
        this.icon = gift.getGiftIcon();
        this.price = gift.getPrice();
        this.goodsSecondName = gift.goodsSecondName;
        this.goodsSecondNameState = gift.goodsSecondNameState;
        this.redPackage = redPackage;
    }

    public GiftPanelBean(ContractInfo contract, boolean redPackage) {
        this.type = 2;
        this.giftInfo = contract;
        this.goodsId = contract.getGoodsId();
        this.sendId = contract.getGoodsSendId();
        this.name = contract.getName();
        this.icon = contract.getIcon();
        this.price = contract.getPrice();
        this.goodsSecondName = contract.goodsSecondName;
        this.goodsSecondNameState = contract.goodsSecondNameState;
        this.redPackage = redPackage;
    }

    public GiftPanelBean(PackageInfoBean goods, boolean redPackage) {
        this.type = 3;
        this.giftInfo = goods;
        this.goodsId = goods.getGoodsId();
        // Packages use the user's goods id as the send id and their worth as the price, and also
        // carry a count and a luck type.
        this.sendId = goods.getUserGoodsId();
        this.name = goods.getGoodsName();
        this.icon = goods.getGoodsIoc();
        this.price = goods.getGoodsWorth();
        this.num = goods.getGoodsNum();
        this.luckType = goods.luckType;
        this.goodsSecondName = goods.goodsSecondName;
        this.goodsSecondNameState = goods.goodsSecondNameState;
        this.redPackage = redPackage;
    }

    public int getType() {
        return type;
    }

    public Object getGiftInfo() {
        return giftInfo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getSendId() {
        return sendId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public int getLuckType() {
        return luckType;
    }

    public int getTagId() {
        return tagId;
    }

    public String getGoodsSecondName() {
        return goodsSecondName;
    }

    public int getGoodsSecondNameState() {
        return goodsSecondNameState;
    }

    public boolean isRedPackage() {
        return redPackage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GiftPanelBean)) return false;
        GiftPanelBean other = (GiftPanelBean) o;
        // Name, price, count and redPackage are ignored, so two cells of the same item with
        // different counts are equal.
        return type == other.type && goodsId == other.goodsId && sendId == other.sendId;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal cells share a hash: type 1, goods 5 and
        // send 7 give (1*31+5)*31+7 = 1123.
        return (type * 31 + goodsId) * 31 + sendId;
    }
}
