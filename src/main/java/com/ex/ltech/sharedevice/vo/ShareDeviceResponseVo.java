/*
 * Gson fills the single field from the reply's invite_code key, and it stays null when the reply
 * has none.
 */
package com.ex.ltech.sharedevice.vo;

/**
 * The cloud's answer to a share by QR code (Gson): the invite code the QR code carries.
 */
public class ShareDeviceResponseVo {
    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }
}
