/*
 * Holds a string tag and an int position, fixed in the constructor with no setters.
 */
package com.ex.ltech.hongwai.vo;

public class NonRcMsg {
    String tag;
    int posi;
    public NonRcMsg(String tag,int posi){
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
