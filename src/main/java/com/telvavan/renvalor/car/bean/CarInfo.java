/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.telvavan.renvalor.car.bean;

public class CarInfo {
}
