/*
 * Carries the clicked list position and the device id, both fixed at construction.
 */
package com.ex.ltech.hongwai.vo;

/**
 * 从List界面跳转到Gridview界面时 传递的消息
 */
public class SkipDeviceInfoMsg {
    int clickDevicePosi;
    long dId;

    public SkipDeviceInfoMsg(int clickDevicePosi, long dId) {
        this.clickDevicePosi = clickDevicePosi;
        this.dId = dId;
    }

    public int getClickDevicePosi() {
        return clickDevicePosi;
    }

    public long getdId() {
        return dId;
    }
}
