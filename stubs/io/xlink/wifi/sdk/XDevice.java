// Stand-in for the xlink Wi-Fi SDK's XDevice (the SDK is not served here): the description of one
// xlink device as the link to the devices knows it. Only what the app reads is kept.
package io.xlink.wifi.sdk;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * One xlink device: its product id, MAC address, cloud device id, name, keys and LAN address.
 * A run or test builds one and hands it to {@link XlinkAgent#addDeviceOnNetwork(XDevice)}.
 */
public class XDevice implements Serializable {

    String productId;
    String macAddress;
    int deviceId;
    String deviceName = "";
    int accessKey;
    int subKey;
    InetAddress address;
    int port;
    int version;
    int mcuHardVersion;
    int mcuSoftVersion;
    boolean init;

    public XDevice(String productId, String macAddress) {
        this.productId = productId;
        this.macAddress = macAddress;
    }

    public String getProductId() {
        return productId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getSubKey() {
        return subKey;
    }

    public InetAddress getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    /** Sets where the device answers on the local network. */
    public void setAddress(InetAddress address, int port) {
        this.address = address;
        this.port = port;
    }

    public int getVersion() {
        return version;
    }

    public int getMcuHardVersion() {
        return mcuHardVersion;
    }

    public int getMcuSoftVersion() {
        return mcuSoftVersion;
    }

    /** True once the device has been set up (it has an access key). */
    public boolean isInit() {
        return init;
    }

    @Override
    public String toString() {
        return "XDevice{" + productId + ", " + macAddress + "}";
    }
}
