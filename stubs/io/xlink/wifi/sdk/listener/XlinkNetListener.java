// Stand-in for the xlink Wi-Fi SDK's XlinkNetListener (the SDK is not served here).
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;

import java.util.List;

/**
 * Receives the SDK's events: start and login results, disconnects, device state, frames a
 * device sent (pipe data) and cloud pushes.
 */
public interface XlinkNetListener {

    void onStart(int code);

    void onLogin(int code);

    void onLocalDisconnect(int code);

    void onDisconnect(int code);

    void onRecvPipeData(short pipeType, XDevice device, byte[] data);

    void onRecvPipeSyncData(short pipeType, XDevice device, byte[] data);

    void onDeviceStateChanged(XDevice device, int state);

    void onDataPointUpdate(XDevice device, List<DataPoint> dataPoints, int code);

    void onEventNotify(EventNotify eventNotify);
}
