/*
 * Holds a user code, device id and location, set once in the constructor with no accessors.
 */
package com.ex.ltech.hongwai.vo;

public class UpgrateDeviceLocationVo {

    private String usercode;
    private String deviceid;
    private String location;

    public UpgrateDeviceLocationVo(String usercode, String deviceid, String location) {
        this.usercode = usercode;
        this.deviceid = deviceid;
        this.location = location;
    }



}
