/*
 * One goods entry with name, count, picture, goods id and creation time, exposed through plain
 * getters.
 */
package com.telvavan.renvalor.userCenter.bean;

public class LuckGoodsInfoBean {

    public long createTime;
    public int goodsId;
    public String name;
    public int num;
    public String pic;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPic() {
        return pic;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
