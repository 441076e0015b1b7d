/*
 * Wraps a list of MyRcDevice that starts empty; setMyRcDevices swaps in the given list by
 * reference, without copying it, and may leave null.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;

public class MyRcDevices {
    public ArrayList<MyRcDevice> myRcDevices = new ArrayList<MyRcDevice>();

    public ArrayList<MyRcDevice> getMyRcDevices() {
        return myRcDevices;
    }

    public void setMyRcDevices(ArrayList<MyRcDevice> myRcDevices) {
        this.myRcDevices = myRcDevices;
    }
}
