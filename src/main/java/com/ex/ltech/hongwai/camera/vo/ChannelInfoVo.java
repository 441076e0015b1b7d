/*
 * Holds a channel's device serial and name with getters only; it is Serializable so it can be
 * passed in an Intent extra or a Bundle.
 */
package com.ex.ltech.hongwai.camera.vo;

import java.io.Serializable;

/**
 * One camera channel of the user's camera-cloud account, as the cloud lists it: the device's
 * serial (deviceCode) and the channel's name. A camera row of the device list keeps it.
 */
public class ChannelInfoVo implements Serializable {

    private String deviceCode;
    private String name;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getName() {
        return name;
    }
}
