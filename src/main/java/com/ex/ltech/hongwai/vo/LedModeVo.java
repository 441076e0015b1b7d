/*
 * Holds one LED mode: name, mode number (-1 when none), and RGBW values defaulting to 255.
 */
package com.ex.ltech.hongwai.vo;

/**
 * 灯模式
 */
public class LedModeVo {

    public LedModeVo() {
        modeNum = -1;
        irLedR = 255;
        irLedG = 255;
        irLedB = 255;
        irLedW = 255;
    }

    public int modeNum;
    public String name;

    public int irLedR;
    public int irLedG;
    public int irLedB;
    public int irLedW;
}
