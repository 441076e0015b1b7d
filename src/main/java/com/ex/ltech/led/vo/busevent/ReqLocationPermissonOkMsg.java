package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: The location permission has been granted, so the weather can be looked up.
 */
public class ReqLocationPermissonOkMsg {
}
