/*
 * Pairs the xlink SDK device with the app's own data: the name, cloud source, list position and
 * voice-box state. The xDevice and online flag are transient, so only the app's data is kept when
 * the object is stored, and the xlink device must be set again after loading. getDefaultName turns
 * a product id into a localised type name.
 */
package io.xlink.wifi.js.bean;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import io.xlink.wifi.sdk.XDevice;

/**
 * One of the user's Wi-Fi devices (light strip, CT light, outlet, gateway) as the device list
 * keeps it: the xlink device plus what the app knows about it. Kept across starts by
 * DeviceManage; being online is not kept.
 */
public class Device {
    /** Source of a device another account has shared with this one. */
    public static final int SOURCE_SHARED = 2;

    /**
     * Transient and so not stored: it is null after loading until set again, and getMacAddress
     * turns that null into an empty MAC.
     */
    private transient XDevice xDevice;
    /**
     * Transient, so a loaded device reads offline until something sets this.
     */
    private transient boolean isOnline;
    private String name;
    /** 0 for a device found on the LAN or set up here; from the cloud entry otherwise. */
    private int source;
    private boolean showOnList;
    /** The device's id in the voice-box cloud. */
    private long remoteId;
    /** Whether it has been uploaded to the voice-box cloud. */
    private boolean upload;
    /**
     * Starts at Integer.MAX_VALUE, so a device with no position sorts last in ascending order.
     */
    private int positionInList = Integer.MAX_VALUE;
    /**
     * Set only by callers, because nothing here derives it from the product id.
     */
    private boolean irGateway41;

    public Device(XDevice xDevice) {
        this.xDevice = xDevice;
        // The name starts as the xlink device's own name, and it is null when there is no xlink
        // device.
        this.name = xDevice == null ? null : xDevice.getDeviceName();
    }

    /** A name for the product, used while the user has given the device none. */
    public static String getDefaultName(String productId) {
        int res;
        // A null id is switched as "" and so gets the generic device name, because a switch on a
        // null String would throw a NullPointerException.
        switch (productId == null ? "" : productId) {
            case "3864ebbb24cf4cab9d3ce823a0cfe93f":
            case "160fa2af1948f800160fa2af1948f801":
            case "160fa6b3051b03e9160fa6b3051b0c01":
                res = R.string.strip;
                break;
            case "fc02a10aec1c46b8922630f6acd15ed6":
            case "160fa2b3051a03e9160fa2b3051ac601":
            case "df9725268da14c08ba806ec5a69edbf6":
                res = R.string.ct_light;
                break;
            // The same three ids as Constant.SHARE_PRODUCT_ID_SET.
            case "160fa8b575e303e9160fa8b575e31601":
            case "160fa2afd1a7f600160fa2afd1a7f601":
            case "160fa2b2db6403e9160fa2b2db646801":
                res = R.string.ir_gateway;
                break;
            case "160fa2b1d84e03e9160fa2b1d84eaa01":
                res = R.string.smart_gateway;
                break;
            case "8e28d6ebd1634ecf86161997912b895e":
                res = R.string.smart_socket;
                break;
            // Any unknown product id gets the plain device name.
            default:
                res = R.string.device;
                break;
        }
        // The string is read in the app's current language on every call and is not cached.
        return MyApp.getApp().getResString(res);
    }

    public XDevice getXDevice() {
        return xDevice;
    }

    public void setXDevice(XDevice xDevice) {
        this.xDevice = xDevice;
    }

    public String getMacAddress() {
        // Never null, because a missing xDevice or MAC gives "" and callers can compare it without
        // checking.
        return xDevice == null || xDevice.getMacAddress() == null ? "" : xDevice.getMacAddress();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setShowOnList(boolean showOnList) {
        this.showOnList = showOnList;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public boolean isIrGateway41() {
        return irGateway41;
    }

    public void setIrGateway41(boolean irGateway41) {
        this.irGateway41 = irGateway41;
    }
}
