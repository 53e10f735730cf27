/*
 * Holds a draw-count response: an overall luckTimes and a list of LuckTimesInfoBean entries. Each
 * entry pairs a goods id, a goods count and a goods type with its own luckTimes. The list is
 * stored and returned by reference.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import java.util.List;

public class UserLuckTimesInfoBean {

    public List<LuckTimesInfoBean> luckTimesInfoBeans;

    public int luckTimes;

    public int getLuckTimes() {
        return luckTimes;
    }

    public List<LuckTimesInfoBean> getLuckTimesInfoBeans() {
        return luckTimesInfoBeans;
    }

    public void setLuckTimes(int luckTimes) {
        this.luckTimes = luckTimes;
    }

    public void setLuckTimesInfoBeans(List<LuckTimesInfoBean> luckTimesInfoBeans) {
        this.luckTimesInfoBeans = luckTimesInfoBeans;
    }

    /**
     * A non-static inner class, so Java code needs an outer UserLuckTimesInfoBean instance to
     * create an entry. An entry's luckTimes is separate from the outer count.
     */
    public class LuckTimesInfoBean {
        public int goodsId;
        public int goodsNum;
        public int goodsType;
        public int luckTimes;

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getLuckTimes() {
            return luckTimes;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setLuckTimes(int luckTimes) {
            this.luckTimes = luckTimes;
        }
    }
}
