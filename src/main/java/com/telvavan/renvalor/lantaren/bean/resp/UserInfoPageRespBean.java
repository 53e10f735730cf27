/*
 * Wraps one list of UserInfoRespBean entries behind a getter.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import java.util.List;

public class UserInfoPageRespBean {

    public List<UserInfoRespBean> list;

    public List<UserInfoRespBean> getList() {
        return list;
    }
}
