/*
 * Holds one stored static colour of an RGB light: its slot, which is fixed when made, and a name,
 * red, green and blue values and a brightness, which are read and set freely.
 */
package com.ex.ltech.hongwai.vo;

/**
 * One of the RGB light's stored static colours: its slot, name, colour and brightness.
 */
public class StaticColorVo {
    /** Slot of the colour on the light. */
    private int index;
    private String name;
    private int red;
    private int green;
    private int blue;
    private int brt;

    /**
     * Only the slot is given; the name starts null and the colour values and brightness start at 0
     * until their setters run.
     */
    public StaticColorVo(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getBrt() {
        return brt;
    }

    public void setBrt(int brt) {
        this.brt = brt;
    }
}
