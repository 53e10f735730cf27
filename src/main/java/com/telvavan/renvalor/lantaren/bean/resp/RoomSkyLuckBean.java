package com.telvavan.renvalor.lantaren.bean.resp;

public class RoomSkyLuckBean {
}
