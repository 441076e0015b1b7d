package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: a Wi-Fi device has been renamed.
 */
public class ChangeDeviceNameEvent {
    private final String mac;
    private final String name;

    public ChangeDeviceNameEvent(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }
}
