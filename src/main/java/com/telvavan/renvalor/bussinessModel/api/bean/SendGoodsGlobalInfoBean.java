package com.telvavan.renvalor.bussinessModel.api.bean;

public class SendGoodsGlobalInfoBean {
}
