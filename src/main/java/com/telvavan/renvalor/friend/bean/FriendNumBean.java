/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.telvavan.renvalor.friend.bean;

public class FriendNumBean {
}
