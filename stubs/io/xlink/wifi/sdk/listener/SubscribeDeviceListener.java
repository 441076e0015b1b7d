// Stand-in for the xlink Wi-Fi SDK's SubscribeDeviceListener (the SDK is not served here).
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

/**
 * Told how a cloud subscription to a device ended: 0 means subscribed.
 */
public interface SubscribeDeviceListener {

    void onSubscribeDevice(XDevice device, int result);
}
