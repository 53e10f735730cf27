/*
 * Holds a play name and description as two strings with plain getters and setters.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

public class RoomPlayInfo {

    public String playDesc;
    public String playName;

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPlayDesc(String playDesc) {
        this.playDesc = playDesc;
    }

    public String getPlayDesc() {
        return playDesc;
    }

    public String getPlayName() {
        return playName;
    }
}
