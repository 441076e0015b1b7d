// Stand-in for the xlink Wi-Fi SDK's EventNotify bean (the SDK is not served here): a push
// message from the xlink cloud. The app reads its type and payload.
package io.xlink.wifi.sdk.bean;

/**
 * A cloud push: messageType (3 a push message, 6 a subscription change, as the app reads them)
 * and the raw notify payload.
 */
public class EventNotify {

    public int messageType;
    public byte[] notifyData;
}
