/*
 * Holds one channel key as a plain Serializable bean, so a remote's whole key list can be passed
 * along with it. The name and channel number have accessors; the add and delete-mark flags have
 * setters only.
 */
package com.ex.ltech.hongwai.vo;

import java.io.Serializable;

/**
 * A channel key the user adds to a TV or set-top box remote: its name and channel number. One
 * entry of the grid is the "add" key; in edit mode the keys show a delete mark.
 */
public class DiyChannelKey implements Serializable {
    private String name;
    private int num;
    /**
     * True only for the grid's add entry, which stands for no channel.
     */
    private boolean add;
    private boolean showDel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }
}
