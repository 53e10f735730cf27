/*
 * Holds one goods entry: ids, counts, grade, worth, names, icon and animation paths, and two
 * expiry values, as public fields, with getters and setters for only some of them. headerTitle
 * lets a list mark an entry as a section header rather than real goods. comparatorid is a sort key
 * the caller sets, and the nested CompareGoodsState comparator orders entries by it.
 */
package com.telvavan.renvalor.shop.bean;

import java.util.Comparator;

public class PackageInfoBean {

    /**
     * It is only a sort key for CompareGoodsState and is assigned by the caller through
     * setComparatorid; it stays 0 until then.
     */
    public int comparatorid;
    public int decomposed;
    /**
     * Two expiry values are kept, expireTime as an int and goodsExpireTime as a long; nothing in
     * this class relates one to the other.
     */
    public int expireTime;
    public int fragmentsNum;
    public long goodsExpireTime;
    public String goodsGif;
    public int goodsGrade;
    public int goodsId;
    public String goodsIoc;
    public String goodsName;
    public int goodsNum;
    public String goodsSecondName;
    public int goodsSecondNameState;
    public int goodsState;
    public int goodsType;
    public int goodsWorth;
    /**
     * True marks a header entry. Such an entry carries whatever the caller filled in, and by
     * default no real goods data.
     */
    public boolean headerTitle;
    /**
     * luckType, goodsSecondName and goodsSecondNameState have setters but no getters here, so they
     * are read through the public fields.
     */
    public int luckType;
    public int userGoodsId;

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsState() {
        return goodsState;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getUserGoodsId() {
        return userGoodsId;
    }

    public String getGoodsIoc() {
        return goodsIoc;
    }

    public void setComparatorid(int comparatorid) {
        this.comparatorid = comparatorid;
    }

    public long getGoodsExpireTime() {
        return goodsExpireTime;
    }

    public int getGoodsWorth() {
        return goodsWorth;
    }

    public int getGoodsGrade() {
        return goodsGrade;
    }

    public void setGoodsState(int goodsState) {
        this.goodsState = goodsState;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getFragmentsNum() {
        return fragmentsNum;
    }

    public void setLuckType(int luckType) {
        this.luckType = luckType;
    }

    public void setGoodsSecondName(String goodsSecondName) {
        this.goodsSecondName = goodsSecondName;
    }

    public boolean isHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(boolean headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setGoodsSecondNameState(int goodsSecondNameState) {
        this.goodsSecondNameState = goodsSecondNameState;
    }

    public void setGoodsWorth(int goodsWorth) {
        this.goodsWorth = goodsWorth;
    }

    public int getDecomposed() {
        return decomposed;
    }

    public int getComparatorid() {
        return comparatorid;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsGif() {
        return goodsGif;
    }

    public void setGoodsIoc(String goodsIoc) {
        this.goodsIoc = goodsIoc;
    }

    /**
     * Orders by comparatorid, smallest first, so equal ids stay next to each other.
     */
    public static class CompareGoodsState implements Comparator<PackageInfoBean> {

        /**
         * A null entry in the list makes this throw, since both sides are dereferenced for their
         * ids.
         */
        @Override
        public int compare(PackageInfoBean o1, PackageInfoBean o2) {
            // Integer.compare avoids the overflow a subtraction would hit. For ids
            // Integer.MIN_VALUE and 1, o1 - o2 wraps to a positive number and would put MIN_VALUE
            // last, while Integer.compare returns -1. With a stable sort such as Collections.sort,
            // equal ids also keep their earlier relative order.
            return Integer.compare(o1.getComparatorid(), o2.getComparatorid());
        }
    }
}
