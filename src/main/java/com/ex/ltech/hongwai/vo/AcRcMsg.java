/*
 * Message carrying parameter bytes, key-code bytes and an id, all set once in the constructor. The
 * getters hand back the same array instances the caller passed in.
 */
package com.ex.ltech.hongwai.vo;

public class AcRcMsg {
	byte[] params;
	byte[] keyCode;
	long id;

	public AcRcMsg(byte[] params, byte[] keyCode, long id) {
		this.params = params;
		this.keyCode = keyCode;
		this.id = id;
	}

	public byte[] getParams() {
		return params;
	}

	public byte[] getKeyCode() {
		return keyCode;
	}

	public long getId() {
		return id;
	}
}
