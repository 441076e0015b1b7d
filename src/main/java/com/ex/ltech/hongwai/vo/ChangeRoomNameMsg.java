/*
 * Carries a room's id and its new name; both fields are final, so a receiver can't change the
 * message.
 */
package com.ex.ltech.hongwai.vo;

/**
 * EventBus message: a room has been renamed.
 */
public class ChangeRoomNameMsg {
    private final int roomId;
    private final String name;

    public ChangeRoomNameMsg(int roomId, String name) {
        this.roomId = roomId;
        this.name = name;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }
}
