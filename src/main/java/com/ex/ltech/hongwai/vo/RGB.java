/*
 * Holds one colour as public fields; the named constructor always sets brightness to 255, and the
 * four-value one leaves the name null.
 */
package com.ex.ltech.hongwai.vo;

import java.io.Serializable;

/**
 * A colour (0-255 channels) with a brightness, as one step of an LED pattern, or a named colour.
 */
public class RGB implements Serializable {
    public String name;
    public int r;
    public int g;
    public int b;
    public int brt;

    public RGB(int r, int g, int b, int brt) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.brt = brt;
    }

    public RGB(String name, int r, int g, int b) {
        this(r, g, b, 255);
        this.name = name;
    }
}
