/*
 * Two separate signals: one for each change, and one at the end of a refresh.
 */
package com.ex.ltech.led.acti.main;

/**
 * Tells the home screen that the device list or a device's state changed, and when a refresh
 * round is over.
 */
public interface IDeviceUpdateLsn {
    void onDeviceUpdate();

    void refreshFinish();
}
