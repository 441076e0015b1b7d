/*
 * Carries a show-or-hide flag and a list position, read back through two getters.
 */
package com.ex.ltech.hongwai.vo;

public class LightItemBrtBarShowHideMsg {

	boolean isShow;
	int posi;

	public LightItemBrtBarShowHideMsg(boolean isShow, int posi) {
		super();
		this.isShow = isShow;
		this.posi = posi;
	}

	public boolean isShow() {
		return isShow;
	}

	public int getPosi() {
		return posi;
	}

}
