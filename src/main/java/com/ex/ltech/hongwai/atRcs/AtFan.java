/*
 * Changes only the device type stored on the remote and which keys lead the grid; everything else
 * is AtNewTv's code.
 */
package com.ex.ltech.hongwai.atRcs;

/**
 * Remote of a saved fan (device type 8): the TV remote's key grid with the fan's keys (power,
 * speed, wind type, swing) first.
 */
public class AtFan extends AtNewTv {

    private static final String[] MAIN_KEYS = {"电源", "风速", "风类", "摆风"};

    @Override
    protected int getDeviceType() {
        return 8;
    }

    @Override
    protected String[] getMainKeys() {
        return MAIN_KEYS;
    }
}
