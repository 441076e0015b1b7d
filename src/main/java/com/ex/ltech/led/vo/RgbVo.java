/*
 * Holds r, g and b as private ints with no accessors.
 */
package com.ex.ltech.led.vo;

//rgb
public class RgbVo {
    private int b;
    private int g;
    private int r;
}
