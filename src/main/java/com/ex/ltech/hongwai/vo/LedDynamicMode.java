/*
 * Factory methods for animated LED modes, each returning a new LedModeVo with a resource name and,
 * for six of them, a modeNum from 0 to 5 in declaration order; RGB values stay at the
 * constructor's 255.
 */
package com.ex.ltech.hongwai.vo;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

public class LedDynamicMode {

    /**
     * modeNum runs from 0 here to 5 in colorfulFlash, one step per method.
     */
    public static LedModeVo triColorJump() {
        LedModeVo modeVo = new LedModeVo();
        modeVo.name = MyApp.getApp().getResString(R.string.tricolor_jump);
        modeVo.modeNum = 0;
        return modeVo;
    }

    public static LedModeVo colorfulJump() {
        LedModeVo modeVo = new LedModeVo();
        modeVo.name = MyApp.getApp().getResString(R.string.colorful_jump);
        modeVo.modeNum = 1;
        return modeVo;
    }

    public static LedModeVo triColorFade() {
        LedModeVo modeVo = new LedModeVo();
        modeVo.name = MyApp.getApp().getResString(R.string.tricolor_gradient);
        modeVo.modeNum = 2;
        return modeVo;
    }

    public static LedModeVo colorfulFade() {
        LedModeVo modeVo = new LedModeVo();
        modeVo.name = MyApp.getApp().getResString(R.string.colorful_gradient);
        modeVo.modeNum = 3;
        return modeVo;
    }

    public static LedModeVo triColorFlash() {
        LedModeVo modeVo = new LedModeVo();
        modeVo.name = MyApp.getApp().getResString(R.string.tricolor_strobe);
        modeVo.modeNum = 4;
        return modeVo;
    }

    public static LedModeVo colorfulFlash() {
        LedModeVo modeVo = new LedModeVo();
        modeVo.name = MyApp.getApp().getResString(R.string.colorful_strobe);
        modeVo.modeNum = 5;
        return modeVo;
    }

    /**
     * Leaves modeNum at the constructor's -1, as programPlayMode does, so only the name tells
     * these two apart.
     */
    public static LedModeVo autoMode() {
        LedModeVo modeVo = new LedModeVo();
        modeVo.name = MyApp.getApp().getResString(R.string.mode_auto);
        return modeVo;
    }

    public static LedModeVo programPlayMode() {
        LedModeVo modeVo = new LedModeVo();
        modeVo.name = MyApp.getApp().getResString(R.string.program_play);
        return modeVo;
    }
}
