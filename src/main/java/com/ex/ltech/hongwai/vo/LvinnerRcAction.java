/*
 * Groups an action name, an int value and a dPosi index in package-private fields with no
 * accessors, so only same-package code reads them.
 */
package com.ex.ltech.hongwai.vo;

public class LvinnerRcAction {
    String actionName;
    int value;
    int dPosi;//在设备数组中的位置
}
