package com.ex.ltech.led.vo;

/**
 * A light-strip lighting mode kept per device (JSON list under MAC + "ModeDataKey"); the home list
 * shows its name.
 */
public class ModeVo {
    private String tvName;

    public String getTvName() {
        return tvName;
    }
}
