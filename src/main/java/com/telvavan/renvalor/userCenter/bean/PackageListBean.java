/*
 * A Gson model that reads a JSON object keyed by "2" and "3" into two lists of owned goods, with
 * one PicHeadBean per entry.
 */
package com.telvavan.renvalor.userCenter.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageListBean {


    /**
     * SerializedName binds JSON key "2" to carList and key "3" to headBeanList. If a key is
     * missing from the input, its list stays null.
     */
    @SerializedName("2")
    public
    List<PicHeadBean> carList; //car2 头饰3
    @SerializedName("3")
    public
    List<PicHeadBean> headBeanList;

    public static class PicHeadBean {

        public int userGoodsId;
        public int goodsId;//头饰、座驾id
        public String goodsIoc;
        public String goodsName;//名称
        public int goodsType; //	物品类型 2 座驾 3 头饰
        public int goodsNum;//当前拥有数量
        public int goodsState;//当前状态
        public long expireTime;//	过期时间
        public int userId;
    }
}
