/*
 * Request body with user code, device id and MAC address, all set by the constructor.
 */
package com.ex.ltech.hongwai.vo;

public class DelSubDeviceReqVo {

	String usercode ;
	String deviceid ;
	String macAddress;
	
	public DelSubDeviceReqVo(String usercode,String deviceid,String macAddress){
		this.usercode = usercode;
		this.deviceid = deviceid;
		this.macAddress = macAddress;
	}
	
}
