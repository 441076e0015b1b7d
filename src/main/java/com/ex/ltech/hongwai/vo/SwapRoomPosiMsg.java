/*
 * Wraps a list of from-to entries; the getter returns that same list, not a copy.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;

public class SwapRoomPosiMsg {
    ArrayList<FromToBean> fromToBeans;

    public SwapRoomPosiMsg(ArrayList<FromToBean> fromToBeans) {
        this.fromToBeans = fromToBeans;
    }

    public ArrayList<FromToBean> getFromToBeans() {
        return fromToBeans;
    }
}
