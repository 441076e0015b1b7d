// Stand-in for the xlink Wi-Fi SDK's SetDeviceAccessKeyListener (the SDK is not served here).
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

/**
 * Told how setting a device's access key ended: result 0 means set; messageId is the call's id.
 */
public interface SetDeviceAccessKeyListener {

    void onSetLocalDeviceAccessKey(XDevice device, int result, int messageId);
}
