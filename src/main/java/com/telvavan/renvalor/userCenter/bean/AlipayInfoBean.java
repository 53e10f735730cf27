/*
 * Holds a name, an account and an ID card number as three public string fields with no checks.
 */
package com.telvavan.renvalor.userCenter.bean;

public class AlipayInfoBean {

    public String name;
    public String account;
    public String idCard;

}
