/*
 * Serializable timing action that uses either a mode or a color. seletedType starts as MODE (1)
 * and may be set to COLOR (2), and the mode fields and channel fields sit side by side.
 */
package com.ex.ltech.hongwai.vo;

import java.io.Serializable;

public class CtTimingAction implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    public String status;

    public final static int MODE = 1;
    public final static int COLOR = 2;
    public int seletedType;
    //模式序号
    public int modeNum;
    //模式编号
    public int modeType;

    public int scenePosi;
    public int r;
    public int brt;
    public int b;
    public int c;
    public int g;
    public int w;

    public CtTimingAction() {
        seletedType = MODE;

    }

}
