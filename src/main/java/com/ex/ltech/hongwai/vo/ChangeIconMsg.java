/*
 * Message holding a device id and a position. Note that getId returns the nonIrDeviceId field.
 */
package com.ex.ltech.hongwai.vo;

public class ChangeIconMsg {
    private int nonIrDeviceId;
    private int position;

    public ChangeIconMsg(int nonIrDeviceId, int position) {
        this.nonIrDeviceId = nonIrDeviceId;
        this.position = position;
    }

    public int getId() {
        return nonIrDeviceId;
    }

    public int getPosition() {
        return position;
    }
}
