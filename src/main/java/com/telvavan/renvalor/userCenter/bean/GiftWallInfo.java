/*
 * Builds a gift-wall item from a GoodsItemBean through getInfo and orders items by goodsShowSort.
 * getInfo copies nine fields across and leaves getNum, goodsLockLevel and biographyList at 0 and
 * null. The three level constants are plain ints and are not read anywhere in this class.
 */
package com.telvavan.renvalor.userCenter.bean;

import com.telvavan.renvalor.common.bean.GiftBiographyItem;
import com.telvavan.renvalor.common.bean.GoodsItemBean;

import java.util.Comparator;
import java.util.List;

public class GiftWallInfo {

    public static final int GOOD_LEVEL_DEFAULT = 0;
    public static final int GOOD_LEVEL_NOTIFY = 1;
    public static final int GOOD_LEVEL_HIGH_NOTIFY = 2;


    public int goodsId;
    public String goodsName;
    public String goodsPic;
    public int goodsPrice;
    public int getNum;
    public int goodsNoticeType;
    public int goodsType;//物品类型
    public int goodsCurrentType;//物品当前类型
    public int goodsLockLevel;
    public int goodsShowType;
    public int goodsShowSort;//物品排序

    public List<GiftBiographyItem> biographyList;

    /**
     * Always returns a new instance; fields that are not copied keep their Java defaults.
     */
    public static GiftWallInfo getInfo(GoodsItemBean goodsItemBean) {

        GiftWallInfo info = new GiftWallInfo();
        // Integer.valueOf converts the source goodsId, and the result is unboxed into the int
        // field.
        info.goodsId = Integer.valueOf(goodsItemBean.goodsId);
        info.goodsType = goodsItemBean.goodsType;
        // The picture comes from the source field goodsIoc, and goodsPrice comes from goodsWorth,
        // so the names differ between the two models.
        info.goodsPic = goodsItemBean.goodsIoc;
        info.goodsPrice = goodsItemBean.goodsWorth;
        info.goodsName = goodsItemBean.goodsName;
        info.goodsNoticeType = goodsItemBean.goodsNoticeType;
        info.goodsShowType = goodsItemBean.goodsShowType;
        info.goodsShowSort = goodsItemBean.goodsShowSort;
        info.goodsCurrentType = goodsItemBean.goodsCurrentType;
        return info;

    }

    // Orders by goodsShowSort, highest first
    public static class CompareBySort implements Comparator<GiftWallInfo> {

        @Override
        public int compare(GiftWallInfo info1, GiftWallInfo info2) {
            // The arguments are swapped to get descending order, so sort values 5, 9, 1 come out
            // as 9, 5, 1. Integer.compare also avoids the overflow that subtracting the two values
            // could cause.
            return Integer.compare(info2.goodsShowSort, info1.goodsShowSort);
        }
    }
}
