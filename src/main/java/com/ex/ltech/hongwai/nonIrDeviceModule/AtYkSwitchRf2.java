/*
 * Overrides only the way count, so the inherited screen builds a second row from the second
 * entries of LOAD_CODES and WAY_NAMES.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

/**
 * Two-way RF switch (device type 11): the one-way switch's screen with a second way (load code
 * 227 on, 195 off).
 */
public class AtYkSwitchRf2 extends AtYkSwitchRf1 {

    @Override
    protected int getWayCount() {
        return 2;
    }
}
