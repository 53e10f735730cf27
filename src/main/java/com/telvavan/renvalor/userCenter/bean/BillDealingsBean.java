/*
 * Holds one page of dealings entries plus the total count. Each ListBean carries the other user
 * and separate integer revenue and cost worth values.
 */
package com.telvavan.renvalor.userCenter.bean;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

public class BillDealingsBean {

    /**
     * Page entries as received; getList returns null until the list is set.
     */
    public List<ListBean> list;
    public int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        public UserInfo toUser;
        public int revenueWorth;
        public int costWorth;

        public UserInfo getToUser() {
            return toUser;
        }

        public int getRevenueWorth() {
            return revenueWorth;
        }

        public int getCostWorth() {
            return costWorth;
        }

    }
}
