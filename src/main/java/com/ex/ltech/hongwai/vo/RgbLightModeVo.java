/*
 * Describes one RGB light mode: whether it is a default or DIY mode, its number, effect type,
 * colors, brightness, speed and picture.
 */
package com.ex.ltech.hongwai.vo;

import com.ex.ltech.led.R;

import java.io.Serializable;

public class RgbLightModeVo implements Serializable,Cloneable{
    public static final int MODE_TYPE_DEFAULT = 100;
    public static final int MODE_TYPE_DIY = 101;
    public int modeType;
    public String name;
    public int modeNum;

    /**
     * Effect types held in type; the DIY factory counts a STATIC_COLOR mode as exactly one color.
     */
    public static final int GRADUAL = 0x01;
    public static final int BREATH = 0x02;
    public static final int JUMP = 0x03;
    public static final int STROBE = 0x04;
    public static final int STATIC_COLOR = 0x05;

    /**
     * Action codes 0xe1 to 0xe4, outside the effect range 1 to 5 and the DIY mode numbers 0xf1 to
     * 0xf8.
     */
    public static final int PLAY = 0xe1;
    public static final int STOP = 0xe2;
    public static final int SAVE = 0xe3;
    public static final int PREVIEW = 0xe4;

    public int type;
    public int[] colorArray;
    /**
     * Every new mode starts at full brightness 0xff, speed 5, an empty picture path and the first
     * mode background.
     */
    public int brt = 0xff;
    public int speed = 5;
    public String picPath = "";
    public int picResId = R.mipmap.bg_mode_1;

    public String modeString = "";

}
