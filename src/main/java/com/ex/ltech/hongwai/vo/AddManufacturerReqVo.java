/*
 * Request body wrapping one manufacturer name, set in the constructor and read through a getter.
 */
package com.ex.ltech.hongwai.vo;

public class AddManufacturerReqVo {
	
	String manufacturername;
	
	public AddManufacturerReqVo(String manufacturername) {
		this.manufacturername = manufacturername;
	}
	
	public String getManufacturername() {
		return manufacturername;
	}

}
