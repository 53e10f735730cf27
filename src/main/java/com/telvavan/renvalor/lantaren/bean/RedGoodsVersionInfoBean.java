/*
 * Pairs a version number with a list of RedGoodsInfoBean entries, each a set of public fields with
 * no methods.
 */
package com.telvavan.renvalor.lantaren.bean;

import java.util.List;

public class RedGoodsVersionInfoBean {

    public long version;
    public List<RedGoodsInfoBean> redGoodsInfoBeanList;

    /**
     * This is a non-static inner class, so each instance needs an enclosing
     * RedGoodsVersionInfoBean.
     */
    public class RedGoodsInfoBean {

        public String goodsType;

        public String createTime;
        public int goodsId;
        public int notifyNum;

        public int redMaxBalance;

        public int redMinBalance;

        public int redTotalBalance;

        public int redNum;

        public String redNotifyType;

        public String sceneType;

    }
}
