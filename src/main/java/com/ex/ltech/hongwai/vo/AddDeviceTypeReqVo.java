/*
 * Request body holding only a product name, fixed at construction.
 */
package com.ex.ltech.hongwai.vo;

public class AddDeviceTypeReqVo {
	
	String productname;

	public AddDeviceTypeReqVo(String productname) {
		this.productname = productname;
	}

}
