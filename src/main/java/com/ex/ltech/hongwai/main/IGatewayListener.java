/*
 * Lets the gateway logic report to the screen; AtGateway implements it and passes each call on to
 * its device-list tab while that tab is showing.
 */
package com.ex.ltech.hongwai.main;

import com.ex.ltech.hongwai.vo.MyRcDevices;

/**
 * What the gateway logic reports to the gateway screen: the sub-device list it read from the
 * gateway, a finished delete, and a sub-device going on or off line.
 */
public interface IGatewayListener {

    void updataDeviceList(MyRcDevices rcDevices);

    void onDelDeviceOk();

    /**
     * A sub-device's heartbeat, in the order the gateway logic reads it from the frame: the
     * sub-device's slot, its on-line flag (1 on line), and the frame's last two bytes in hex.
     */
    void updataDeviceOnlineStatus(int slot, int onLine, String tail);
}
