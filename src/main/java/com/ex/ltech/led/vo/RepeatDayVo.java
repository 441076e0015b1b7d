/*
 * Pairs a day string with a selected flag; the flag starts false, and both fields change only
 * through setters.
 */
package com.ex.ltech.led.vo;

public class RepeatDayVo {

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    String day;
    boolean isSeleted;
}
