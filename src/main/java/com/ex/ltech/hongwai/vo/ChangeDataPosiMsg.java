/*
 * Message holding a from position, a to position and a drop flag, all three fixed at construction.
 */
package com.ex.ltech.hongwai.vo;

public class ChangeDataPosiMsg {
    int from;
    int to;
    boolean drop;
    public ChangeDataPosiMsg(int from, int to, boolean drop) {
        this.from = from;
        this.to = to;
        this.drop = drop;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public boolean isDrop() {
        return drop;
    }
}
