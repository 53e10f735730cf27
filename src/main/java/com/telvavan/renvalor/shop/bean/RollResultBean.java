/*
 * Groups two lists and a count that arrive together. luckList holds LuckListBean entries, each
 * naming goods by id, type, grade, count, picture and expiry along with a UserInfo.
 * goodsNumInfoBeanList holds GoodsNumInfoBean entries, and luckTimes is a plain int.
 */
package com.telvavan.renvalor.shop.bean;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import java.util.List;

public class RollResultBean {

    /**
     * Neither list is initialised here, so a getter returns null when the source data had no such
     * field.
     */
    public List<GoodsNumInfoBean> goodsNumInfoBeanList;
    public List<RollResultBean.LuckListBean> luckList;
    public int luckTimes;

    public List<RollResultBean.LuckListBean> getLuckList() {
        return luckList;
    }

    public List<GoodsNumInfoBean> getGoodsNumInfoBeanList() {
        return goodsNumInfoBeanList;
    }

    public int getLuckTimes() {
        return luckTimes;
    }

    /**
     * Static nested, so entries can exist without an enclosing RollResultBean; the user field ties
     * each entry to a UserInfo.
     */
    public static class LuckListBean {
        public String name;
        public int goodsType;
        public int num;
        public int goodsId;
        public UserInfo user;
        public long goodsExpireTime;
        public String pic;
        public int goodsGrade;

        public String getName() {
            return name;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getNum() {
            return num;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public UserInfo getUser() {
            return user;
        }

        public long getGoodsExpireTime() {
            return goodsExpireTime;
        }

        public String getPic() {
            return pic;
        }

        public int getGoodsGrade() {
            return goodsGrade;
        }

    }
}
