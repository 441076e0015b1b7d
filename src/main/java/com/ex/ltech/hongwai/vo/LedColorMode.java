/*
 * Factory methods, one per named color, each returning a fresh LedModeVo whose name comes from a
 * string resource and whose red, green and blue values are set for that color. Only R, G and B are
 * assigned, so every result keeps modeNum -1 and irLedW 255 from the LedModeVo constructor.
 * LedModesVo calls these to fill its preset lists, and since each call builds a new object,
 * changing one returned mode does not affect later calls.
 */
package com.ex.ltech.hongwai.vo;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

/**
 * Holds no state; every member is static.
 */
public class LedColorMode {

    /**
     * Channels use the 0 to 255 range; this one is 255, 0, 0.
     */
    public static LedModeVo colorRed() {
        LedModeVo ledModeVo = new LedModeVo();
        // The name is fetched through MyApp.getApp() on each call, not cached.
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_red);
        ledModeVo.irLedR = 255;
        ledModeVo.irLedG = 0;
        ledModeVo.irLedB = 0;
        return ledModeVo;
    }

    public static LedModeVo colorGreen() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_green);
        ledModeVo.irLedR = 0;
        ledModeVo.irLedG = 255;
        ledModeVo.irLedB = 0;
        return ledModeVo;
    }

    public static LedModeVo colorBlue() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_bue);
        ledModeVo.irLedR = 0;
        ledModeVo.irLedG = 0;
        ledModeVo.irLedB = 255;
        return ledModeVo;
    }

    public static LedModeVo colorYellow() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_yellow);
        ledModeVo.irLedR = 255;
        ledModeVo.irLedG = 255;
        ledModeVo.irLedB = 0;
        return ledModeVo;
    }

    public static LedModeVo colorPurple() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_purple);
        ledModeVo.irLedR = 255;
        ledModeVo.irLedG = 0;
        ledModeVo.irLedB = 255;
        return ledModeVo;
    }

    public static LedModeVo colorNavy() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_navy);
        ledModeVo.irLedR = 0;
        ledModeVo.irLedG = 255;
        ledModeVo.irLedB = 255;
        return ledModeVo;
    }

    public static LedModeVo colorWhite() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_white);
        ledModeVo.irLedR = 255;
        ledModeVo.irLedG = 255;
        ledModeVo.irLedB = 255;
        return ledModeVo;
    }

    /**
     * All channels 0; only initM4Mode adds this one, as its last entry.
     */
    public static LedModeVo colorBlack() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_black);
        ledModeVo.irLedR = 0;
        ledModeVo.irLedG = 0;
        ledModeVo.irLedB = 0;
        return ledModeVo;
    }

    /**
     * Hex values from here on: 0x11 is 17, so this is 255, 17, 0.
     */
    public static LedModeVo colorBrightRed() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_birght_red);
        ledModeVo.irLedR = 0xFF;
        ledModeVo.irLedG = 0x11;
        ledModeVo.irLedB = 0x00;
        return ledModeVo;
    }

    /**
     * 0x23 is 35 in blue, giving 0, 255, 35.
     */
    public static LedModeVo colorGrassGreen() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_grass_green);
        ledModeVo.irLedR = 0x00;
        ledModeVo.irLedG = 0xFF;
        ledModeVo.irLedB = 0x23;
        return ledModeVo;
    }

    /**
     * 0x64 is 100, giving 255, 0, 100.
     */
    public static LedModeVo colorPurlishRed() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_purlish_red);
        ledModeVo.irLedR = 0xFF;
        ledModeVo.irLedG = 0x00;
        ledModeVo.irLedB = 0x64;
        return ledModeVo;
    }

    /**
     * Differs from colorBrightRed only in green: 0x23 (35) against 0x11 (17).
     */
    public static LedModeVo colorOrangeRed() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_orange_red);
        ledModeVo.irLedR = 0xFF;
        ledModeVo.irLedG = 0x23;
        ledModeVo.irLedB = 0x00;
        return ledModeVo;
    }

    /**
     * Same channel values as colorYellow, 255, 255, 0, under another name.
     */
    public static LedModeVo colorLemonYellow() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_lemon_yellow);
        ledModeVo.irLedR = 0xFF;
        ledModeVo.irLedG = 0xFF;
        ledModeVo.irLedB = 0x00;
        return ledModeVo;
    }

    /**
     * Green 0x7D is 125, so 0, 125, 255.
     */
    public static LedModeVo colorLakeBlue() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_lake_blue);
        ledModeVo.irLedR = 0x00;
        ledModeVo.irLedG = 0x7D;
        ledModeVo.irLedB = 0xFF;
        return ledModeVo;
    }

    /**
     * 0, 255, 255, the same values as colorNavy.
     */
    public static LedModeVo colorSkyBlue() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_sky_blue);
        ledModeVo.irLedR = 0x00;
        ledModeVo.irLedG = 0xFF;
        ledModeVo.irLedB = 0xFF;
        return ledModeVo;
    }

    /**
     * 0x44 is 68 in blue, less than the 100 of colorPurlishRed.
     */
    public static LedModeVo colorRoseRed() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_rose_red);
        ledModeVo.irLedR = 0xFF;
        ledModeVo.irLedG = 0x00;
        ledModeVo.irLedB = 0x44;
        return ledModeVo;
    }

    /**
     * 0xDC is 220 and 0x19 is 25, giving 255, 220, 25.
     */
    public static LedModeVo colorCanaryYellow() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_canary_yellow);
        ledModeVo.irLedR = 0xFF;
        ledModeVo.irLedG = 0xDC;
        ledModeVo.irLedB = 0x19;
        return ledModeVo;
    }

    /**
     * Green 0x78 is 120; colorOrangeYellow uses 0x55 (85), and otherwise the two are equal.
     */
    public static LedModeVo colorMediumYellow() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_medium_yellow);
        ledModeVo.irLedR = 0xFF;
        ledModeVo.irLedG = 0x78;
        ledModeVo.irLedB = 0x00;
        return ledModeVo;
    }

    public static LedModeVo colorOrangeYellow() {
        LedModeVo ledModeVo = new LedModeVo();
        ledModeVo.name = MyApp.getApp().getResString(R.string.color_orange_yellow);
        ledModeVo.irLedR = 0xFF;
        ledModeVo.irLedG = 0x55;
        ledModeVo.irLedB = 0x00;
        return ledModeVo;
    }
}
