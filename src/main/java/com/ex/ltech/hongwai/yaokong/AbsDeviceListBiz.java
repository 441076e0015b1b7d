/*
 * Abstract base whose subclasses supply the current list of remote-control devices.
 */
package com.ex.ltech.hongwai.yaokong;

import com.ex.ltech.hongwai.vo.MyRcDevice;

import java.util.ArrayList;

public abstract class AbsDeviceListBiz {
    public abstract ArrayList<MyRcDevice> getMyRcDevices();
}
