/*
 * Holds one token string, zegoToken, read through its getter.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

public class JoinVoiceBean {

    public String zegoToken;

    public String getZegoToken() {
        return zegoToken;
    }
}
