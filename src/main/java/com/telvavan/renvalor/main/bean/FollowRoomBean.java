package com.telvavan.renvalor.main.bean;

public class FollowRoomBean {
}
