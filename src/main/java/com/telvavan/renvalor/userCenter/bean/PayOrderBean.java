/*
 * Order data holding a body and an out_trade_no, both read through getters.
 */
package com.telvavan.renvalor.userCenter.bean;

public class PayOrderBean {

    public String body;
    public String out_trade_no;

    public String getBody() {
        return body;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
