/*
 * Carries an int room id and a long device id, both fixed at construction.
 */
package com.ex.ltech.hongwai.vo;

public class OnDelSubDeviceMsg {
    int roomId;
    long dId;

    public OnDelSubDeviceMsg(int roomId,long dId){
        this.roomId = roomId;
        this.dId = dId;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getdId() {
        return dId;
    }

    /**
     * For example, roomId 3 and dId 42 render as OnDelSubDeviceMsg{roomId=3, dId=42}.
     */
    @Override
    public String toString() {
        return "OnDelSubDeviceMsg{" +
                "roomId=" + roomId +
                ", dId=" + dId +
                '}';
    }
}
