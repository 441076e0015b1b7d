/*
 * Holds a device update request, built once through one of two constructors and with no setters.
 */
package com.ex.ltech.hongwai.vo;

public class UpdataDeviceVo {
    String usercode;
    /**
     * No setter or constructor argument touches devicesn, so it always keeps this default.
     */
    String devicesn = "666Android";
    String devicemac = "irDeviceMac";
    String deviceid ="";
    String devicename;
    String device_data;

    /**
     * Leaves devicemac at its default; param is stored as device_data.
     */
    public UpdataDeviceVo(String usercode, String deviceid, String devicename, String param) {
        this.usercode = usercode;
        this.deviceid = deviceid;
        this.devicename = devicename;
        this.device_data = param;
    }
    public UpdataDeviceVo(String usercode, String devicemac, String deviceid, String devicename, String param) {
        this.usercode = usercode;
        this.devicemac = devicemac;
        this.deviceid = deviceid;
        this.devicename = devicename;
        this.device_data = param;
    }

}
