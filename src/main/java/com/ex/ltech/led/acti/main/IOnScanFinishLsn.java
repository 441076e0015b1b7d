/*
 * Carries no data, so the listener is given no details of the new device.
 */
package com.ex.ltech.led.acti.main;

/**
 * Tells the home screen that the scan found a device that is not in the list yet.
 */
public interface IOnScanFinishLsn {
    void onScanFinish();
}
