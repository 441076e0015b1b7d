/*
 * Builds the ten preset RGB light modes as RgbLightModeVo objects. Each defaultModeN method
 * creates a new object and reads its name and tip from string resources through
 * MyApp.getApp().getResString. It then sets modeNum to 0xF0 + N, modeType to 100 and a matching
 * mipmap background. getDefaultList calls the methods in order 1 to 10, so list index i holds
 * modeNum 0xF1 + i, and the position constants rely on that order.
 */
package com.ex.ltech.hongwai.vo;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

public class RgbLightDefaultModeFactory {

    /**
     * Index 8 of getDefaultList is defaultMode9 with modeNum 0xF9, and index 0 is defaultMode1
     * with 0xF1. Reordering the adds in getDefaultList changes which modes these positions point
     * to.
     */
    public static final int SUNSET_POSITION = 8;//日落
    public static final int MORNING_POSITION = 0;//日出

    /**
     * Returns a new ArrayList of ten fresh objects on every call, so one caller editing its list
     * or entries does not affect another caller's.
     */
    public static List<RgbLightModeVo> getDefaultList(){
        List<RgbLightModeVo> list = new ArrayList<RgbLightModeVo>();
        list.add(defaultMode1());
        list.add(defaultMode2());
        list.add(defaultMode3());
        list.add(defaultMode4());
        list.add(defaultMode5());
        list.add(defaultMode6());
        list.add(defaultMode7());
        list.add(defaultMode8());
        list.add(defaultMode9());
        list.add(defaultMode10());
        return list;
    }

    /**
     * All ten builders share this shape and differ only in resource ids and modeNum; here modeNum
     * 0xF1 is 241 in decimal, and every preset uses modeType 100.
     */
    public static RgbLightModeVo defaultMode1(){
        RgbLightModeVo vo = new RgbLightModeVo();
        // Every builder needs the application instance from MyApp.getApp() to be available
        // whenever a mode is built, because both strings come from it.
        vo.name = MyApp.getApp().getResString(R.string.default_mode1_name);
        vo.modeNum = 0xF1;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_1;
        vo.modeString = MyApp.getApp().getResString(R.string.default_mode1_tip);
        return vo;
    }

    public static RgbLightModeVo defaultMode2(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString(R.string.default_mode2_name);
        vo.modeNum = 0xF2;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_2;
        vo.modeString = MyApp.getApp().getResString(R.string.default_mode2_tip);
        return vo;
    }

    public static RgbLightModeVo defaultMode3(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString(R.string.default_mode3_name);
        vo.modeNum = 0xF3;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_3;
        vo.modeString = MyApp.getApp().getResString( R.string.default_mode3_tip);
        return vo;
    }

    public static RgbLightModeVo defaultMode4(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString( R.string.default_mode4_name);
        vo.modeNum = 0xF4;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_4;
        vo.modeString = MyApp.getApp().getResString( R.string.default_mode4_tip);
        return vo;
    }

    public static RgbLightModeVo defaultMode5(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString( R.string.default_mode5_name);
        vo.modeNum = 0xF5;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_5;
        vo.modeString = MyApp.getApp().getResString( R.string.default_mode5_tip);
        return vo;
    }

    public static RgbLightModeVo defaultMode6(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString( R.string.default_mode6_name);
        vo.modeNum = 0xF6;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_6;
        vo.modeString = MyApp.getApp().getResString( R.string.default_mode6_tip);
        return vo;
    }

    public static RgbLightModeVo defaultMode7(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString( R.string.default_mode7_name);
        vo.modeNum = 0xF7;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_7;
        vo.modeString = MyApp.getApp().getResString( R.string.default_mode7_tip);
        return vo;
    }

    public static RgbLightModeVo defaultMode8(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString( R.string.default_mode8_name);
        vo.modeNum = 0xF8;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_8;
        vo.modeString = MyApp.getApp().getResString( R.string.default_mode8_tip);
        return vo;
    }

    public static RgbLightModeVo defaultMode9(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString( R.string.default_mode9_name);
        vo.modeNum = 0xF9;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_9;
        vo.modeString = MyApp.getApp().getResString( R.string.default_mode9_tip);
        return vo;
    }

    /**
     * 0xFa equals 0xFA, which is 250, one past defaultMode9's 0xF9 (249), so the sequence stays
     * contiguous from 0xF1 to 0xFA.
     */
    public static RgbLightModeVo defaultMode10(){
        RgbLightModeVo vo = new RgbLightModeVo();
        vo.name = MyApp.getApp().getResString( R.string.default_mode10_name);
        vo.modeNum = 0xFa;
        vo.modeType = 100;
        vo.picResId = R.mipmap.bg_mode_10;
        vo.modeString = MyApp.getApp().getResString( R.string.default_mode10_tip);
        return vo;
    }

}
