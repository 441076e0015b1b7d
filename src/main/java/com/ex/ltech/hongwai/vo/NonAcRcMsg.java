/*
 * Carries a string tag, an int position and a long id. All three are set together in the
 * constructor and can later be changed one by one through setters. Unlike NonRcMsg, it adds the id
 * and is mutable.
 */
package com.ex.ltech.hongwai.vo;

public class NonAcRcMsg {

    String tag;
    int posi;
    long id;

    public NonAcRcMsg(String tag,int posi,long id){
        this.tag = tag;
        this.posi = posi;
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPosi(int posi) {
        this.posi = posi;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public int getPosi() {
        return posi;
    }

    public long getId() {
        return id;
    }
}
