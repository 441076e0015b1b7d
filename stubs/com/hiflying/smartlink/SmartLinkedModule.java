// Stand-in for the HiFlying SmartLink SDK's SmartLinkedModule (the SDK is not served here).
package com.hiflying.smartlink;

/**
 * A module that took the network settings: its MAC, module id and the IP it got.
 */
public class SmartLinkedModule {

    private final String mac;
    private final String id;
    private final String ip;

    public SmartLinkedModule(String mac, String id, String ip) {
        this.mac = mac == null ? "" : mac;
        this.id = id == null ? "" : id;
        this.ip = ip == null ? "" : ip;
    }

    public String getMac() {
        return mac;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }
}
