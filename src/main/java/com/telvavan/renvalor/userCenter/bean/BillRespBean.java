/*
 * Carries a set of bill entries: three integer counters plus a list of BillDetailBean rows. Each
 * row records goods received and spent, the other user, a timestamp and a free-form extend string.
 * The accessors only read and write fields. The only logic is in the two extend readers, which
 * parse the JSON again through JsonUtils on every call, one as a map and one as a list.
 */
package com.telvavan.renvalor.userCenter.bean;

import app.util.JsonUtils;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonObject;

public class BillRespBean {

    /**
     * index, length and total are stored as given; nothing here checks them against the size of
     * list.
     */
    public int index;
    public int length;
    public int total;
    public List<BillDetailBean> list;

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return length;
    }

    public int getTotal() {
        return total;
    }

    public List<BillDetailBean> getList() {
        return list;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<BillDetailBean> list) {
        this.list = list;
    }

    /**
     * As a non-static inner class, each BillDetailBean instance belongs to an enclosing
     * BillRespBean instance.
     */
    public class BillDetailBean {

        /**
         * revenueGoods is a list while consumeGoods is a single item, so one row can record
         * several received goods but only one spent item.
         */
        public List<GoodsNumInfoBean> revenueGoods;//收入物品
        public GoodsNumInfoBean consumeGoods;//支出物品
        public UserInfo toUser;
        public GoodsNumInfoBean goods;

        public GoodsNumInfoBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsNumInfoBean goods) {
            this.goods = goods;
        }

        public UserInfo getToUser() {
            return toUser;
        }

        public void setToUser(UserInfo toUser) {
            this.toUser = toUser;
        }

        public List<GoodsNumInfoBean> getRevenueGoods() {
            return revenueGoods;
        }

        public void setRevenueGoods(List<GoodsNumInfoBean> revenueGoods) {
            this.revenueGoods = revenueGoods;
        }

        public GoodsNumInfoBean getConsumeGoods() {
            return consumeGoods;
        }

        public void setConsumeGoods(GoodsNumInfoBean consumeGoods) {
            this.consumeGoods = consumeGoods;
        }

        /**
         * These fields are declared between the accessors but behave like every other field in the
         * row.
         */
        public int goodsType;
        public int extractState;

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getExtractState() {
            return extractState;
        }

        public void setExtractState(int extractState) {
            this.extractState = extractState;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int goodsNum;

        public int userId;
        public String extend;
        public String foreignType;
        public int toUserId;
        /**
         * createTime is a long, wide enough for millisecond timestamps that would overflow an int.
         */
        public long createTime;

        public int getUserId() {
            return userId;
        }

        public String getExtend() {
            return extend;
        }

        public String getForeignType() {
            return foreignType;
        }

        public int getToUserId() {
            return toUserId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setForeignType(String foreignType) {
            this.foreignType = foreignType;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Parses extend as a JSON object into a raw HashMap on every call, with no caching.
         * Callers therefore get a new map each time and must cast its values themselves.
         */
        public HashMap getGoodsNumInfo() {
            return JsonUtils.fromJson(extend, HashMap.class);
        }

        /**
         * Reads the same extend string as a JSON array of JsonObject items. A JSON value is either an
         * object or an array, so for a given entry only one of this getter and getGoodsNumInfo can
         * match its content.
         */
        public List<JsonObject> getGoodsNumInfoList() {
            return JsonUtils.fromJsonList(extend, JsonObject.class);
        }
    }
}
