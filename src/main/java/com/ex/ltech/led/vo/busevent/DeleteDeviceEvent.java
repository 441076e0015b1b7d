package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: a Wi-Fi device has been deleted from the user's list.
 */
public class DeleteDeviceEvent {
    private final String mac;

    public DeleteDeviceEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
