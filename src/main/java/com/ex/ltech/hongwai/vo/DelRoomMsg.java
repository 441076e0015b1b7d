/*
 * Carries the deleted room's name and id as final fields, which receivers read back through the
 * getters.
 */
package com.ex.ltech.hongwai.vo;

/**
 * EventBus message: a room has been deleted.
 */
public class DelRoomMsg {
    private final String name;
    private final int roomId;

    public DelRoomMsg(String name, int roomId) {
        this.name = name;
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public int getRoomId() {
        return roomId;
    }
}
