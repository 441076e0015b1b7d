/*
 * Carries the added room's name and id, both fixed once the message is built.
 */
package com.ex.ltech.hongwai.vo;

/**
 * EventBus message: a room has been added to the gateway.
 */
public class AddRoomMsg {
    private final String name;
    private final int roomId;

    public AddRoomMsg(String name, int roomId) {
        this.name = name;
        this.roomId = roomId;
    }
}
