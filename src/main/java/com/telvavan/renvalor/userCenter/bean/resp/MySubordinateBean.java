/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.telvavan.renvalor.userCenter.bean.resp;

public class MySubordinateBean {
}
