package com.ex.ltech.hongwai.vo;

/**
 * Event asking listeners to reload the room with this id.
 */
public class RefreshRoomMsg {
    int roomId;

    public RefreshRoomMsg(int roomId){
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

}
