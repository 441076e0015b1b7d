/*
 * Request body of four private strings: product type, user code, manufacturer code and product
 * name. They are set only through the constructor, and there are no getters.
 */
package com.ex.ltech.hongwai.vo;

public class AddProductinfoReqVo {

	private String producttype ;
	private String usercode ;
	private String manufacturercode ;
	private String productname ;

	public AddProductinfoReqVo(String producttype, String usercode, String manufacturercode, String productname) {
		this.producttype = producttype;
		this.usercode = usercode;
		this.manufacturercode = manufacturercode;
		this.productname = productname;
	}
}
