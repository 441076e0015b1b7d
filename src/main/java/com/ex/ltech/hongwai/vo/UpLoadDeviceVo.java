/*
 * Collects the fields of a device upload request; most are reachable only through setters, and
 * several have defaults.
 */
package com.ex.ltech.hongwai.vo;

public class UpLoadDeviceVo {
    String usercode;
    /**
     * Defaults are devicesn "1", versionnumber "1.0", empty productid and deviceId, and devicemac
     * "irDeviceMac"; each is kept unless its setter is called.
     */
    String devicesn = "1";
    String ir_id;
    String devicename;
    String macname;
    String device_data;
    String productid = "";
    String CodeLibrary;
    String versionnumber = "1.0";
    String deviceId = "";
    String mac_address;
    String devicemac = "irDeviceMac";


    public void setDevicesn(String devicesn) {
        this.devicesn = devicesn;
    }

    /**
     * Only devicename, deviceId and mac_address have getters.
     */
    public String getDevicename() {
        return devicename;
    }

    public void setMacname(String macname) {
        this.macname = macname;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setVersionnumber(String versionnumber) {
        this.versionnumber = versionnumber;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setIr_id(String ir_id) {
        this.ir_id = ir_id;
    }

    /**
     * Setter names do not match field names here: setDevice_name writes devicename, and
     * setCode_library writes CodeLibrary.
     */
    public void setDevice_name(String device_name) {
        this.devicename = device_name;
    }

    public void setDevice_data(String device_data) {
        this.device_data = device_data;
    }

    public void setCode_library(String code_library) {
        CodeLibrary = code_library;
    }

    public void setDevicemac(String macAddr) {
        this.devicemac = macAddr;
    }
}
