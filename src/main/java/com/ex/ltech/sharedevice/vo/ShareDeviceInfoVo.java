/*
 * Gson fills each share record from the cloud's list reply, matching the snake_case field names to
 * the reply's keys. There are getters only, so the values are set solely by parsing and never
 * change afterwards.
 */
package com.ex.ltech.sharedevice.vo;

/**
 * One record of the cloud's device-share list (Gson, snake_case as sent): who shared which
 * device with whom, the invite code, and its state ("pending", "accept", or another state of a
 * share that is over).
 */
public class ShareDeviceInfoVo {
    private String invite_code;
    private int device_id;
    private String state;
    /**
     * The sender is from_id, from_name and from_user, and the receiver is user_id, to_name and
     * to_user. A missing int key stays 0 under Gson's defaults.
     */
    private int from_id;
    private String from_name;
    private String from_user;
    private int user_id;
    private String to_name;
    private String to_user;

    public String getInvite_code() {
        return invite_code;
    }

    public int getDevice_id() {
        return device_id;
    }

    public String getState() {
        return state;
    }

    public int getFrom_id() {
        return from_id;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getFrom_user() {
        return from_user;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getTo_user() {
        return to_user;
    }
}
