/*
 * A serializable record of one goods entry: id, name, picture string, count, lock level and a type
 * kept as a string. Each field has a getter and a setter.
 */
package com.telvavan.renvalor.userCenter.bean;

import java.io.Serializable;

public class GiftWallBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps Java-serialized instances readable as long as the fields
     * stay compatible. Changing it makes earlier serialized data fail to load with
     * InvalidClassException.
     */
    public static final long serialVersionUID = -4986168574912663446L;

    public int goodsId;
    public String goodsName;
    public String goodsPic;
    public int goodsNum;
    public int lockLevel;
    /**
     * goodsType is a String here but an int in GiftWallInfo, so values need conversion when moving
     * between the two models.
     */
    public String goodsType;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getLockLevel() {
        return lockLevel;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setLockLevel(int lockLevel) {
        this.lockLevel = lockLevel;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
