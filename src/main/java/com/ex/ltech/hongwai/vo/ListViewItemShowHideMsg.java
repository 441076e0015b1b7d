/*
 * Immutable message pairing a show/hide flag with an int position; both are set once in the
 * constructor and have no setters.
 */
package com.ex.ltech.hongwai.vo;

public class ListViewItemShowHideMsg {
    boolean isShow;
    int posi;

    public ListViewItemShowHideMsg(boolean isShow,int posi) {
        this.isShow = isShow;
        this.posi = posi;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getPosi() {
        return posi;
    }
}
