/*
 * Message pairing a string tag with an int position, both fixed when constructed.
 */
package com.ex.ltech.hongwai.vo;

public class DiyDeviceMsg {

    String tag;
    int posi;

    public DiyDeviceMsg(String tag, int posi) {

        this.tag = tag;
        this.posi = posi;
    }

    public String getTag() {
        return tag;
    }

    public int getPosi() {
        return posi;
    }
}
