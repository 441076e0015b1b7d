/*
 * Holds one learned key as a Serializable bean, so a remote's key list can be passed whole.
 */
package com.ex.ltech.hongwai.vo;

import java.io.Serializable;

/**
 * A key learned into a DIY remote: its name, its picture (1-20) and the learned IR code.
 */
public class DiyKey implements Serializable {
    private String name;
    private int res;
    /**
     * The learned IR bytes; the setter stores and the getter returns the same array, with no copy.
     */
    private byte[] keyCode;

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public byte[] getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(byte[] keyCode) {
        this.keyCode = keyCode;
    }
}
