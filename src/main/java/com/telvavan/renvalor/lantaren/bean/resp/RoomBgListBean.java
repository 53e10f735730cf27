/*
 * Two public fields, an int id and a picture string, and no methods.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

public class RoomBgListBean {

    public int roomBackId;
    public String roomBackPic;
}
