/*
 * Holds the sender and recipient of a device share, each as an id, a name and a third string, plus
 * an optional device id. Values are set only through the constructors and read only through
 * getters, so an instance does not change after it is created.
 */
package com.ex.ltech.sharedevice.vo;

public class ShareUserInfoVo {
    private int fromUserId;
    private String fromUserName;
    private String fromUser;

    private int toUserId;
    private String toUserName;
    private String toUser;

    /**
     * Stays 0 when the six-argument constructor is used, because only the seven-argument
     * constructor assigns it.
     */
    private int deviceId;

    public int getDeviceId() {
        return deviceId;
    }

    public ShareUserInfoVo(int fromUserId, String fromUserName, String fromUser, int toUserId, String toUserName, String toUser) {
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.fromUser = fromUser;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
        this.toUser = toUser;
    }

    public ShareUserInfoVo(int fromUserId, String fromUserName, String fromUser, int toUserId, String toUserName, String toUser, int deviceId) {
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.fromUser = fromUser;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
        this.toUser = toUser;
        this.deviceId = deviceId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUser() {
        return fromUser;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getToUser() {
        return toUser;
    }

}
