/*
 * Mutable holder with plain getters and setters over an edit flag, five int values, a path string
 * and a name, with no validation or derived state.
 */
package com.ex.ltech.ct;

public class CtSceneVo {
    boolean isEdit;
    /**
     * Each int defaults to 0 until its setter runs; setters store any value, negatives included,
     * unchecked.
     */
    int c,w,posi, brt,icResPosi;

    public int getIcResPosi() {
        return icResPosi;
    }

    public void setIcResPosi(int icResPosi) {
        this.icResPosi = icResPosi;
    }

    /**
     * Starts empty, so getIcPath is non-null unless set to null; name defaults to null.
     */
    String icPath = "";
    String name;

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

    public int getBrt() {
        return brt;
    }

    public void setBrt(int brt) {
        this.brt = brt;
    }

    public String getIcPath() {
        return icPath;
    }

    public void setIcPath(String icPath) {
        this.icPath = icPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
