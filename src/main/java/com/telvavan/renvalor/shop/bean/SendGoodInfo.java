package com.telvavan.renvalor.shop.bean;

import java.io.Serializable;

/**
 * Goods that can be sent to a friend: the id the send request uses, and the name and picture the
 * send dialog shows. Travels in a route bundle, hence Serializable.
 */
public interface SendGoodInfo extends Serializable {

    int getSendGoodsId();

    String getSendGoodsName();

    String getSendGoodsPic();
}
