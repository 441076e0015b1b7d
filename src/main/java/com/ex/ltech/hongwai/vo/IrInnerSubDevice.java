/*
 * Links a MyRcDevice to the MAC address string of its parent. Both are set once in the constructor
 * and returned by reference through getters.
 */
package com.ex.ltech.hongwai.vo;

public class IrInnerSubDevice {
    String parentMacId;//其父设备的MAC地址
    MyRcDevice myRcDevice;

    public IrInnerSubDevice(String parentMacId, MyRcDevice myRcDevice) {
        this.parentMacId = parentMacId;
        this.myRcDevice = myRcDevice;
    }

    public String getParentMacId() {
        return parentMacId;
    }

    public MyRcDevice getMyRcDevice() {
        return myRcDevice;
    }
}
