/*
 * Changes only the device type stored on the remote and the order of keys at the head of the grid.
 * Loading, sending, learning and saving all run in AtNewTv's code.
 */
package com.ex.ltech.hongwai.atRcs;

/**
 * Remote of a saved set-top box (device type 1): the TV remote's key grid with the set-top box's
 * usual keys first.
 */
public class AtNewStb extends AtNewTv {

    private static final String[] MAIN_KEYS = {"电源", "频道+", "频道-", "音量+", "音量-", "静音",
            "上", "下", "左", "右", "确认", "菜单", "返回", "主页",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    @Override
    protected int getDeviceType() {
        return 1;
    }

    @Override
    protected String[] getMainKeys() {
        return MAIN_KEYS;
    }
}
