/*
 * Data holder for one shop goods entry, along with the consume id, number and type fields and a
 * header-title flag. It exposes its shop id, name and picture through the SendGoodInfo methods,
 * and CompareByLevel orders entries by grade. getGoodsId reads the stored id as a number rather
 * than returning the raw text.
 */
package com.telvavan.renvalor.shop.bean;

import java.util.Comparator;

public class ShopInfoBean implements SendGoodInfo {

    public boolean isHeaderTitle;

    public long goodsExpireTime;
    public int goodsGrade;
    public int goodsShopId;
    public String goodsPic;
    public String goodsName;
    public String goodsId;
    public int goodsType;
    public String goodsGif;
    public int consumeGoodsId;
    public int consumeGoodsNum;
    public int consumeGoodsType;
    public String goodsSvg;

    public int getConsumeGoodsId() {
        return consumeGoodsId;
    }

    public int getConsumeGoodsNum() {
        return consumeGoodsNum;
    }

    public void setConsumeGoodsNum(int consumeGoodsNum) {
        this.consumeGoodsNum = consumeGoodsNum;
    }

    public int getConsumeGoodsType() {
        return consumeGoodsType;
    }

    public void setConsumeGoodsType(int consumeGoodsType) {
        this.consumeGoodsType = consumeGoodsType;
    }

    public void setConsumeGoodsId(int consumeGoodsId) {
        this.consumeGoodsId = consumeGoodsId;
    }

    public long getGoodsExpireTime() {
        return goodsExpireTime;
    }

    public void setGoodsExpireTime(long goodsExpireTime) {
        this.goodsExpireTime = goodsExpireTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    /**
     * Returns a boxed Integer so that CompareByLevel can call compareTo on the result.
     */
    public Integer getGoodsGrade() {
        return goodsGrade;
    }

    public void setGoodsGrade(int goodsGrade) {
        this.goodsGrade = goodsGrade;
    }

    // Sorts by goods grade, highest first
    public static class CompareByLevel implements Comparator<ShopInfoBean> {
        @Override
        public int compare(ShopInfoBean o1, ShopInfoBean o2) {
            // Example: grade 2 for o1 and grade 5 for o2 gives 5.compareTo(2) > 0, so o1 sorts
            // after o2.
            return o2.getGoodsGrade().compareTo(o1.getGoodsGrade());
        }
    }

    /**
     * Parses the stored text as a double and truncates it: "12.0" becomes "12" and "3.9" becomes
     * "3". A null id throws NullPointerException and non-numeric text throws
     * NumberFormatException. Values beyond the int range clamp to Integer.MAX_VALUE or
     * Integer.MIN_VALUE.
     */
    public String getGoodsId() {
        return String.valueOf(Double.valueOf(goodsId).intValue());
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsGif() {
        return goodsGif;
    }

    public void setGoodsGif(String goodsGif) {
        this.goodsGif = goodsGif;
    }

    public boolean isHeaderTitle() {
        return isHeaderTitle;
    }

    /**
     * The setter's name does not match the isHeaderTitle getter, but both work on the same field.
     */
    public void setIsHeader(boolean isHeaderTitle) {
        this.isHeaderTitle = isHeaderTitle;
    }

    public int getGoodsShopId() {
        return goodsShopId;
    }

    public void setGoodsShopId(int goodsShopId) {
        this.goodsShopId = goodsShopId;
    }

    public String getGoodsSvg() {
        return goodsSvg;
    }

    public void setGoodsSvg(String goodsSvg) {
        this.goodsSvg = goodsSvg;
    }

    /**
     * The send id is goodsShopId, not goodsId, so the two ids can differ for the same entry.
     */
    @Override
    public int getSendGoodsId() {
        return goodsShopId;
    }

    @Override
    public String getSendGoodsName() {
        return goodsName;
    }

    @Override
    public String getSendGoodsPic() {
        return goodsPic;
    }
}
