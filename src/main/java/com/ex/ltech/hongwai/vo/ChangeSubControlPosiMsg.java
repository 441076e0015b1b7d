/*
 * Message carrying a single room id, set in the constructor.
 */
package com.ex.ltech.hongwai.vo;

public class ChangeSubControlPosiMsg {
    int roomId;

    public ChangeSubControlPosiMsg(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }
}
