/*
 * One withdrawal record with creation time, money and record id.
 */
package com.telvavan.renvalor.userCenter.bean;

public class DiamondWithdrawListBean {

    public long createTime;
    public int money;
    public int userExtractId;
}
