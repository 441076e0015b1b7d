/*
 * Message naming one room id, supplied at construction and read through getRoomId.
 */
package com.ex.ltech.hongwai.vo;

public class ClearRoomDeviceListCacheMsg {

    int roomId;

    public ClearRoomDeviceListCacheMsg(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }
}
