/*
 * Request body holding a user code and a device id.
 */
package com.ex.ltech.hongwai.vo;

public class DelGatewayReq {
	
	String usercode ;
	String deviceid ;
	
	public DelGatewayReq(String usercode,String deviceid){
		this.usercode = usercode;
		this.deviceid = deviceid;
	}
}
