// Stand-in for the xlink Wi-Fi SDK's ConnectDeviceListener (the SDK is not served here).
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

/**
 * Told how a connect ended: 0 (local link) or 1 (cloud link) mean connected, anything else failed.
 */
public interface ConnectDeviceListener {

    void onConnectDevice(XDevice device, int result);
}
