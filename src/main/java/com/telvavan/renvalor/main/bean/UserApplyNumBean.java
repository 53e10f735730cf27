package com.telvavan.renvalor.main.bean;

public class UserApplyNumBean {

    public int applyNum;
    public int totalNum;
}
