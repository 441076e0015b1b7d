package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: The wireless sensor test has succeeded.
 */
public class SensorTestOkEvent {
}
