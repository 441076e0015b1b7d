/*
 * Holds a gateway update request: user code, device id, name and param, set only by the
 * constructor.
 */
package com.ex.ltech.hongwai.vo;

public class UpdataGatewayReq {
    String usercode;
    String deviceid;
    String devicename;
    String param;

    public UpdataGatewayReq(String usercode, String deviceid, String devicename, String param) {
        this.usercode = usercode;
        this.deviceid = deviceid;
        this.devicename = devicename;
        this.param = param;
    }

}
