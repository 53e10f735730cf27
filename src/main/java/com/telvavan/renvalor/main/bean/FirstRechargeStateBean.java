/*
 * Holds first-recharge state as public fields: a flag, an amount and a reward picture.
 */
package com.telvavan.renvalor.main.bean;

public class FirstRechargeStateBean {

    public boolean firstRecharge;
    public int money;
    public String rechargeRewardPic;
}
