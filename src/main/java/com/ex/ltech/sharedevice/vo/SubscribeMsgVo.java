/*
 * A Gson data holder of a subscription-change notice, read only through its getters.
 */
package com.ex.ltech.sharedevice.vo;

/**
 * The cloud's notice that a device subscription changed (Gson): sub is 0 when a share was
 * cancelled, admin_id the sharing account's id and device_id the device.
 */
public class SubscribeMsgVo {
    /**
     * A missing key also reads as 0 under Gson's defaults, so it looks the same as a cancelled
     * share.
     */
    private int sub;
    private int admin_id;
    private int device_id;

    public int getSub() {
        return sub;
    }

    public int getAdmin_id() {
        return admin_id;
    }

    public int getDevice_id() {
        return device_id;
    }
}
