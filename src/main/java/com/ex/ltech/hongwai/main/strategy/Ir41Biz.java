/*
 * Behaves exactly as Ir40Biz, adding and overriding nothing.
 */
package com.ex.ltech.hongwai.main.strategy;

public class Ir41Biz extends Ir40Biz {

}
