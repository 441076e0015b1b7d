/*
 * Carries one device-sharing notification: an invite code, the device id and a type that callers
 * compare against the TYPE_ constants for request, accept, deny and cancel.
 */
package com.ex.ltech.sharedevice.vo;

public class ShareDeviceNotifyMsgVo {
    public static final int TYPE_SHARE_REQUEST = 0;//分享请求
    public static final int TYPE_ACCPET_REQUEST = 1;//接受
    public static final int TYPE_DENY_REQUEST = 2;//拒绝
    public static final int TYPE_CANCEL_REQUEST = 3;//撤销



    private String invite_code;
    private int device_id;
    /**
     * Meant to hold one of the TYPE_ values 0 to 3, but the setter accepts any int without
     * checking it.
     */
    private int type;

    public String getInviteCode() {
        return invite_code;
    }

    public void setInviteCode(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getDeviceId() {
        return device_id;
    }

    public void setDeviceId(int device_id) {
        this.device_id = device_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ShareDeviceNotifyMsgVo{" +
                "invite_code='" + invite_code + '\'' +
                ", device_id=" + device_id +
                ", type=" + type +
                '}';
    }
}
