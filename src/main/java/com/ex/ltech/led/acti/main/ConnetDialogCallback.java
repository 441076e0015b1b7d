/*
 * The home screen implements this; each attempt makes one show call, then one callback call.
 */
package com.ex.ltech.led.acti.main;

/**
 * Lets the home screen show its wait dialog while a device is being opened ({@link #show()}) and
 * close it when the attempt ends ({@link #callback()}).
 */
public interface ConnetDialogCallback {
    void show();

    void callback();
}
