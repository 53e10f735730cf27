/*
 * Holds the result of a lucky draw: a list of goods counts, a list of won items and a draw count.
 * Each won item is a LuckInfoBean carrying a goods id, count, name, picture, notice level, worth
 * and type, where the notice level uses the three GOOD_LEVEL constants. Both lists are stored and
 * returned by reference.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

public class UserLuckGoodsInfoBean {

    public List<GoodsNumInfoBean> goodsNumInfoBeanList;

    public List<LuckInfoBean> luckList;

    public int luckTimes;

    public List<GoodsNumInfoBean> getGoodsNumInfoBeanList() {
        return goodsNumInfoBeanList;
    }

    public List<LuckInfoBean> getLuckList() {
        return luckList;
    }

    public int getLuckTimes() {
        return luckTimes;
    }

    public void setGoodsNumInfoBeanList(List<GoodsNumInfoBean> goodsNumInfoBeanList) {
        this.goodsNumInfoBeanList = goodsNumInfoBeanList;
    }

    public void setLuckList(List<LuckInfoBean> luckList) {
        this.luckList = luckList;
    }

    public void setLuckTimes(int luckTimes) {
        this.luckTimes = luckTimes;
    }

    /**
     * A non-static inner class, so Java code needs an enclosing UserLuckGoodsInfoBean instance to
     * create one, and each item keeps a reference to that outer bean.
     */
    public class LuckInfoBean {
        public int goodsId;
        public int num;
        public String name;
        public String pic;
        /**
         * 0：普通，1：中奖提醒，2：重大中奖提醒
         * {@link LuckInfoBean#GOOD_LEVEL_DEFAULT}
         * {@link LuckInfoBean#GOOD_LEVEL_NOTIFY}
         * {@link LuckInfoBean#GOOD_LEVEL_HIGH_NOTIFY}
         */
        public int goodsNoticeType;
        /**
         * goodsWorth and goodsNoticeType have no getter or setter and are reached only through
         * their public fields.
         */
        public int goodsWorth;
        public int goodsType;

        /**
         * goodsType has a getter but no setter, unlike goodsId, num, name and pic.
         */
        public int getGoodsType() {
            return goodsType;
        }

        /**
         * 普通中奖
         */
        public static final int GOOD_LEVEL_DEFAULT = 0;
        /**
         * 一般消息提醒
         */
        public static final int GOOD_LEVEL_NOTIFY = 1;
        /**
         * 重大中奖提醒
         */
        public static final int GOOD_LEVEL_HIGH_NOTIFY = 2;

        public int getGoodsId() {
            return goodsId;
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


        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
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
    }
}
