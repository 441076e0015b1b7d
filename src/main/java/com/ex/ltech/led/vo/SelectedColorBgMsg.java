/*
 * Carries one int resource value, fixed at construction and read by getGbRes.
 */
package com.ex.ltech.led.vo;

public class SelectedColorBgMsg {

    int gbRes;

    public SelectedColorBgMsg(int gbRes) {
        this.gbRes = gbRes;
    }

    public int getGbRes() {
        return gbRes;
    }
}
