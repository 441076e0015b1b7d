/*
 * Changes only the device type stored on the remote and which keys lead the grid. Loading,
 * sending, learning and saving all run in AtNewTv's code.
 */
package com.ex.ltech.hongwai.atRcs;

/**
 * Remote of a saved air purifier (device type 32): the TV remote's key grid with the purifier's
 * keys (power, wind speed, mode, timer) first.
 */
public class AtAirPurifier extends AtNewTv {

    private static final String[] MAIN_KEYS = {"电源", "风速", "模式", "预约"};

    @Override
    protected int getDeviceType() {
        return 32;
    }

    @Override
    protected String[] getMainKeys() {
        return MAIN_KEYS;
    }
}
