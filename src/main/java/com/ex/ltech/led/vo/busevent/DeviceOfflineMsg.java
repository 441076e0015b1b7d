package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: A device could not be reached when the user opened it.
 */
public class DeviceOfflineMsg {
}
