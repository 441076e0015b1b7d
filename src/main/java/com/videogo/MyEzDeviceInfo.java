/*
 * Holds the SDK's device record, which is set once in the constructor and may be null.
 */
package com.videogo;

import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * The camera cloud's record of a camera, kept on the app's camera device entry.
 */
public class MyEzDeviceInfo {

    private final EZDeviceInfo ezDeviceInfo;

    public MyEzDeviceInfo(EZDeviceInfo ezDeviceInfo) {
        this.ezDeviceInfo = ezDeviceInfo;
    }

    public EZDeviceInfo getEzDeviceInfo() {
        return ezDeviceInfo;
    }
}
