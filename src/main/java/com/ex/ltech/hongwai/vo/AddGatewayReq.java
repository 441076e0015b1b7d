/*
 * Request body for adding a gateway: user code, device MAC, name and serial, plus a param string
 * that setData fills. setData copies the XDevice's id, address, port, versions, MAC, subkey and
 * product id into a ShareXdeviceVo, serializes it with Gson into param, and returns this for
 * chaining.
 */
package com.ex.ltech.hongwai.vo;

import com.google.gson.Gson;

import io.xlink.wifi.sdk.XDevice;

public class AddGatewayReq {
	
	String usercode;
	String devicemac;
	public String param;
	/**
	 * Defaults kept when the no-arg constructor is used; devicesn is never reassigned in this
	 * class.
	 */
	String devicename = "1";
	String devicesn = "666Android";

	public AddGatewayReq() {
	}

	public AddGatewayReq(String usercode, String devicemac, String devicename) {
		this.usercode = usercode;
		this.devicemac = devicemac;
		this.devicename = devicename;
	}

	/**
	 * devicename is read when this runs, so set it through the constructor first. Any exception,
	 * such as a null address, is printed and leaves param unchanged.
	 */
	public AddGatewayReq setData(XDevice device) {

		try {
			ShareXdeviceVo sh = new ShareXdeviceVo();
			sh.setDevice(new ShareXdeviceVo.DeviceBean.Builder()
					.setDeviceName(devicename)
					.setAccesskey(8888)
					.setDeviceID(device.getDeviceId())
					.setDeviceInit(device.isInit())
					.setDeviceIP(device.getAddress().getHostAddress())
					.setMcuHardVersion(device.getMcuHardVersion())
					.setMacAddress(device.getMacAddress())
					.setMcuSoftVersion(device.getMcuSoftVersion())
					.setVersion(device.getVersion())
					.setSubkey(device.getSubKey())
					.setProductID(device.getProductId())
					.setDevicePort(device.getPort()).build());

			Gson gson = new Gson();
			param = gson.toJson(sh);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

}
