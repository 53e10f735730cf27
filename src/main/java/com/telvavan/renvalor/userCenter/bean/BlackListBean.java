/*
 * Holds a page of blocked users with the total count; each item has an id, nickname, avatar path
 * and surfing value.
 */
package com.telvavan.renvalor.userCenter.bean;

import java.util.List;

public class BlackListBean {

    public List<BlackItemBean> list;
    public int total;

    public static class BlackItemBean {
        public int userId;
        public String nickName;
        public String headPic;
        public int surfing;

        public int getUserId() {
            return userId;
        }

    }
}
