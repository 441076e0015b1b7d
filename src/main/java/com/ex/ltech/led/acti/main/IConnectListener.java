/*
 * Success hands over the connected SDK device object; failure carries no detail.
 */
package com.ex.ltech.led.acti.main;

import io.xlink.wifi.sdk.XDevice;

/**
 * Result of connecting to a Wi-Fi device the user opened.
 */
public interface IConnectListener {
    void connectSuccess(XDevice xdevice);

    void connectFail();
}
