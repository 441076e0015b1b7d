// Stand-in for the xlink Wi-Fi SDK's SendPipeListener (the SDK is not served here).
package io.xlink.wifi.sdk.listener;

import io.xlink.wifi.sdk.XDevice;

/**
 * Told how a sendPipeData call ended: result 0 means the device took the frame; messageId is the
 * id sendPipeData returned.
 */
public interface SendPipeListener {

    void onSendLocalPipeData(XDevice device, int result, int messageId);
}
