/*
 * Public-field holder for a room red packet's id, sender and creation time; it has no methods.
 */
package com.telvavan.renvalor.lantaren.bean;

import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserSimpleInfo;

public class RedInfoBean {
    /* 房间红包id*/
    public String redId;

    /*红包发送人*/
    public CacheUserSimpleInfo user;

    /*创建时间*/
    public long time;
}
