package com.telvavan.renvalor.userCenter.bean;

import java.util.List;

public class BlackListBean {

    public List<BlackItemBean> list;
    public int total;

    public static class BlackItemBean {
        public int userId;

        public int getUserId() {
            return userId;
        }

    }
}
