/*
 * Mutable record of one recharge option: balance and balance type, current and original price,
 * platform type, reward balance, recharge type, index and state. All fields are public, and the
 * getters and setters only copy values, so no price, balance or type is checked, converted or
 * derived here.
 */
package com.telvavan.renvalor.common.bean;

public class RechargeListItemBean {

    public String id;
    public int balance;
    public int balanceType;
    /**
     * currentPrice is held apart from originalPrice with no link between them, and this class
     * computes no discount or difference from the pair.
     */
    public int currentPrice;
    public int index;
    public int originalPrice;
    /**
     * platformType is the only String besides id. The other eight fields are ints that stay 0
     * after the no-argument constructor.
     */
    public String platformType;
    public int rewardBalance;
    public int rechargeType;
    public int state;

    /**
     * The ten arguments are mapped by position. balance, balanceType, currentPrice, index and
     * originalPrice are consecutive ints, so swapping two of them compiles and silently stores
     * wrong values.
     */
    public RechargeListItemBean(String id, int balance, int balanceType, int currentPrice, int index, int originalPrice, String platformType, int rewardBalance, int rechargeType, int state) {
        this.id = id;
        this.balance = balance;
        this.balanceType = balanceType;
        this.currentPrice = currentPrice;
        this.index = index;
        this.originalPrice = originalPrice;
        this.platformType = platformType;
        this.rewardBalance = rewardBalance;
        this.rechargeType = rechargeType;
        this.state = state;
    }

    public RechargeListItemBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public int getRewardBalance() {
        return rewardBalance;
    }

    public void setRewardBalance(int rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
