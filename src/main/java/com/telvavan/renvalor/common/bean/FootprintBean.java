/*
 * Holds one room id string; the no-argument constructor leaves it null until setRoomId is called.
 */
package com.telvavan.renvalor.common.bean;

public class FootprintBean {

    public String roomId;

    public FootprintBean(String roomId) {
        this.roomId = roomId;
    }

    public FootprintBean() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
