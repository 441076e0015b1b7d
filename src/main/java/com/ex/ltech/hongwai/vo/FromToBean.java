package com.ex.ltech.hongwai.vo;

/**
 * One move of a room in the room order: from one position to another.
 */
public class FromToBean {
    private final int from;
    private final int to;

    public FromToBean(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
