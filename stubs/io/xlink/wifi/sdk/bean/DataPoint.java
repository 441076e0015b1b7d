// Stand-in for the xlink Wi-Fi SDK's DataPoint bean (the SDK is not served here). The app only
// receives lists of them in XlinkNetListener.onDataPointUpdate and reads nothing from them.
package io.xlink.wifi.sdk.bean;

/**
 * One data point value of a device: its index, type and raw value.
 */
public class DataPoint {

    public int index;
    public int type;
    public Object value;
}
