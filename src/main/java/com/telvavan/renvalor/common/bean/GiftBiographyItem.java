/*
 * Mutable record of one gift entry: a goods id, a lock level, a lock description and a lock
 * number, with plain getters and setters. The nested CompareByLevel orders entries by lock level
 * alone.
 */
package com.telvavan.renvalor.common.bean;

import java.util.Comparator;

public class GiftBiographyItem {

    public int goodsId;
    public int lockLevel;
    public String lockDesc;
    public int lockNum;

    public GiftBiographyItem(int goodsId, int lockLevel, String lockDesc, int lockNum) {
        this.goodsId = goodsId;
        this.lockLevel = lockLevel;
        this.lockDesc = lockDesc;
        this.lockNum = lockNum;
    }

    public GiftBiographyItem() {
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getLockLevel() {
        return lockLevel;
    }

    public void setLockLevel(int lockLevel) {
        this.lockLevel = lockLevel;
    }

    public String getLockDesc() {
        return lockDesc;
    }

    public void setLockDesc(String lockDesc) {
        this.lockDesc = lockDesc;
    }

    public int getLockNum() {
        return lockNum;
    }

    public void setLockNum(int lockNum) {
        this.lockNum = lockNum;
    }

    /**
     * Sorts ascending by lockLevel only, so levels 3, 1, 2 sort to 1, 2, 3. Equal levels compare
     * as 0, so a stable sort such as Collections.sort keeps their input order. Integer.compare
     * avoids the int overflow that subtracting two levels could cause.
     */
    public static class CompareByLevel implements Comparator<GiftBiographyItem> {

        @Override
        public int compare(GiftBiographyItem o1, GiftBiographyItem o2) {
            return Integer.compare(o1.getLockLevel(), o2.getLockLevel());
        }
    }
}
