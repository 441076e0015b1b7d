/*
 * Holds one colour-temperature scene as plain mutable state: position, icon as an int or a path,
 * name, edit flag, and the c, w and brt values, each reached only through its own getter and
 * setter with no checks.
 */
package com.ex.ltech.led.vo;

/**
 * 色温模式
 */
public class CtSceneVo {

    int icResPosi;//ica图标资源

    public int getIcResPosi() {
        return icResPosi;
    }

    public void setIcResPosi(int icResPosi) {
        this.icResPosi = icResPosi;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getPosi() {
        return posi;
    }

    public void setPosi(int posi) {
        this.posi = posi;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    int c;
    int w;
    int posi;
    boolean isEdit;

    public int getBrt() {
        return brt;
    }

    public void setBrt(int brt) {
        this.brt = brt;
    }

    int brt;

    public String getIcPath() {
        return icPath;
    }

    public void setIcPath(String icPath) {
        this.icPath = icPath;
    }

    /**
     * Starts as an empty string rather than null, so getIcPath returns a non-null value before any
     * setter call.
     */
    String icPath = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    String name;
}
