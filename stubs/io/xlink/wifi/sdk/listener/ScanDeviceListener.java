// Stand-in for the xlink Wi-Fi SDK's ScanDeviceListener (the SDK is not served here).
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

/**
 * Told of each device a local scan found.
 */
public interface ScanDeviceListener {

    void onGotDeviceByScan(XDevice device);
}
