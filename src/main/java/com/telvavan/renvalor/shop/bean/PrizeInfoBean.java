/*
 * Plain data holder for one goods record: id, name, picture, gif and svg sources, grade, type,
 * count, creation time and expiry time, each with a getter and setter. toShopInfo copies the
 * fields shared with ShopInfoBean into a new object of that type.
 */
package com.telvavan.renvalor.shop.bean;

public class PrizeInfoBean {

    public long createTime;
    public long goodsExpireTime;
    public int goodsGrade;
    public String goodsId;
    public int goodsType;
    public String name;
    public int num;
    public String pic;
    public String goodsGif;
    public String goodsSvg;

    public long getCreateTime() {
        return createTime;
    }

    public long getGoodsExpireTime() {
        return goodsExpireTime;
    }

    public String getGoodsGif() {
        return goodsGif;
    }

    public int getGoodsGrade() {
        return goodsGrade;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsSvg() {
        return goodsSvg;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGoodsExpireTime(long goodsExpireTime) {
        this.goodsExpireTime = goodsExpireTime;
    }

    public void setGoodsGif(String goodsGif) {
        this.goodsGif = goodsGif;
    }

    public void setGoodsGrade(int goodsGrade) {
        this.goodsGrade = goodsGrade;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsSvg(String goodsSvg) {
        this.goodsSvg = goodsSvg;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * createTime and num have no counterpart and are dropped. The result's goodsShopId, consume
     * fields and header flag stay at 0 or false. goodsId is copied as is, so a value like "5.0" is
     * only normalised later, by ShopInfoBean.getGoodsId. Each call builds a new ShopInfoBean.
     */
    public ShopInfoBean toShopInfo() {
        ShopInfoBean shopInfoBean = new ShopInfoBean();
        shopInfoBean.setGoodsPic(pic);
        shopInfoBean.setGoodsName(name);
        shopInfoBean.setGoodsExpireTime(goodsExpireTime);
        shopInfoBean.setGoodsId(goodsId);
        shopInfoBean.setGoodsGrade(goodsGrade);
        shopInfoBean.setGoodsType(goodsType);
        shopInfoBean.setGoodsGif(goodsGif);
        shopInfoBean.setGoodsSvg(goodsSvg);
        return shopInfoBean;
    }
}
