/*
 * Plain data holder for a single goods entry: nineteen public fields, one all-argument
 * constructor, an empty constructor, and a getter and a setter for each field. Values can be read
 * or written either directly through the public fields or through the accessors, which touch the
 * same fields, so both paths see one shared state. Nothing is computed or checked; the class only
 * carries the values it is given.
 */
package com.telvavan.renvalor.common.bean;

public class GoodsItemBean {
    public String goodsId;
    public String goodsIoc;
    public String goodsResource;
    public String goodsResourceAnimation;
    public String goodsName;
    /**
     * createTime is the only long field; keep its getter, setter and constructor parameter as long
     * so that large values are not narrowed to int.
     */
    public long createTime;
    /**
     * These int fields are 0 after the empty constructor, so a stored 0 cannot be told apart from
     * a value that was never set.
     */
    public int goodsState;
    public int goodsType;
    public int goodsGrade;
    public int goodsWorth;
    public int goodsAddType;
    public int goodsDelivery;
    public int goodsNoticeType;
    public int goodsCurrentType;
    public String goodsDesc;
    public String goodsSecondName;
    public int goodsSecondNameState;
    public int goodsShowSort;
    public int goodsShowType;


    /**
     * Assigns every parameter to the field of the same name, in declaration order. Many
     * neighbouring parameters share the type int (goodsState through goodsCurrentType, then
     * goodsSecondNameState through goodsShowType), so a call that swaps two of them still compiles
     * and silently stores each value in the other's field; match arguments by position against
     * this signature.
     */
    public GoodsItemBean(String goodsId, String goodsIoc, String goodsResource, String goodsResourceAnimation, String goodsName,
                         long createTime, int goodsState, int goodsType, int goodsGrade, int goodsWorth, int goodsAddType,
                         int goodsDelivery, int goodsNoticeType, int goodsCurrentType, String goodsDesc, String goodsSecondName,
                         int goodsSecondNameState, int goodsShowSort, int goodsShowType) {
        this.goodsId = goodsId;
        this.goodsIoc = goodsIoc;
        this.goodsResource = goodsResource;
        this.goodsResourceAnimation = goodsResourceAnimation;
        this.goodsName = goodsName;
        this.createTime = createTime;
        this.goodsState = goodsState;
        this.goodsType = goodsType;
        this.goodsGrade = goodsGrade;
        this.goodsWorth = goodsWorth;
        this.goodsAddType = goodsAddType;
        this.goodsDelivery = goodsDelivery;
        this.goodsNoticeType = goodsNoticeType;
        this.goodsCurrentType = goodsCurrentType;
        this.goodsDesc = goodsDesc;
        this.goodsSecondName = goodsSecondName;
        this.goodsSecondNameState = goodsSecondNameState;
        this.goodsShowSort = goodsShowSort;
        this.goodsShowType = goodsShowType;
    }

    /**
     * Getters return the stored field unchanged; a String field that was never set comes back
     * null, and no default is substituted.
     */
    public long getCreateTime() {
        return createTime;
    }

    public int getGoodsAddType() {
        return goodsAddType;
    }

    public int getGoodsCurrentType() {
        return goodsCurrentType;
    }

    public int getGoodsDelivery() {
        return goodsDelivery;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public int getGoodsGrade() {
        return goodsGrade;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsIoc() {
        return goodsIoc;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNoticeType() {
        return goodsNoticeType;
    }

    public String getGoodsResource() {
        return goodsResource;
    }

    public String getGoodsResourceAnimation() {
        return goodsResourceAnimation;
    }

    public String getGoodsSecondName() {
        return goodsSecondName;
    }

    public int getGoodsSecondNameState() {
        return goodsSecondNameState;
    }

    public int getGoodsShowSort() {
        return goodsShowSort;
    }

    public int getGoodsShowType() {
        return goodsShowType;
    }

    public int getGoodsState() {
        return goodsState;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getGoodsWorth() {
        return goodsWorth;
    }

    /**
     * Setters overwrite the field with no range or null check, so any int, including negative
     * numbers, and null strings are accepted as given.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGoodsAddType(int goodsAddType) {
        this.goodsAddType = goodsAddType;
    }

    public void setGoodsCurrentType(int goodsCurrentType) {
        this.goodsCurrentType = goodsCurrentType;
    }

    public void setGoodsDelivery(int goodsDelivery) {
        this.goodsDelivery = goodsDelivery;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsGrade(int goodsGrade) {
        this.goodsGrade = goodsGrade;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsIoc(String goodsIoc) {
        this.goodsIoc = goodsIoc;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNoticeType(int goodsNoticeType) {
        this.goodsNoticeType = goodsNoticeType;
    }

    public void setGoodsResource(String goodsResource) {
        this.goodsResource = goodsResource;
    }

    public void setGoodsResourceAnimation(String goodsResourceAnimation) {
        this.goodsResourceAnimation = goodsResourceAnimation;
    }

    public void setGoodsSecondName(String goodsSecondName) {
        this.goodsSecondName = goodsSecondName;
    }

    public void setGoodsSecondNameState(int goodsSecondNameState) {
        this.goodsSecondNameState = goodsSecondNameState;
    }

    public void setGoodsShowSort(int goodsShowSort) {
        this.goodsShowSort = goodsShowSort;
    }

    public void setGoodsShowType(int goodsShowType) {
        this.goodsShowType = goodsShowType;
    }

    public void setGoodsState(int goodsState) {
        this.goodsState = goodsState;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsWorth(int goodsWorth) {
        this.goodsWorth = goodsWorth;
    }

    /**
     * Leaves every String field null, createTime at 0L and every int at 0, the Java defaults; the
     * fields must be filled afterwards through setters or direct assignment.
     */
    public GoodsItemBean() {
    }
}
