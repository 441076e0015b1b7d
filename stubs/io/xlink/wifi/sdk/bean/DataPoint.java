// Stand-in for the xlink Wi-Fi SDK's DataPoint bean (the SDK is not served here). The app only
// receives lists of them in XlinkNetListener.onDataPointUpdate and reads nothing from them.
package io.xlink.wifi.sdk.bean;

/**
 * One data point value of a device. The app reads nothing from it, so it holds nothing.
 */
public class DataPoint {
}
