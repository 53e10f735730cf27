/*
 * Three int fields, position, user id and length, with no methods.
 */
package com.telvavan.renvalor.lantaren.bean;

public class AtUser {

    public int position;
    public int userId;
    public int length;
}
