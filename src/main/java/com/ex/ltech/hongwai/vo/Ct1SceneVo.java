/*
 * Serializable scene settings: an on flag, a progress value defaulting to 100, three channel
 * values defaulting to 255, and X/Y defaulting to X_DEFAULT (-1).
 */
package com.ex.ltech.hongwai.vo;

import java.io.Serializable;

public class Ct1SceneVo implements Serializable{
	
	public final static int X_DEFAULT = -1;
	
	public String name;
	public boolean onOff = true;
	public int irLightBrtProgrees = 100;
	public int irCt1C = 255;
	public int irCt1W = 255;
	public int irCt1Brt = 255;
	
	public int irCt1X = X_DEFAULT;
	public int irCt1Y = X_DEFAULT;
	
	

	public boolean isEdit;
}
