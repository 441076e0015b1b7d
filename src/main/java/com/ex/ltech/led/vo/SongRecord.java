/*
 * Groups a public songs list with posi and percent ints behind plain accessors; the list is
 * created empty, so callers can add to it without a null check.
 */
package com.ex.ltech.led.vo;

import java.util.ArrayList;
import java.util.List;

/**
 *  存储歌曲录制的信息
 */
public class SongRecord {

     public List<SongVo> songs=new ArrayList<>();

    public void setPosi(int posi) {
        this.posi = posi;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPosi() {
        return posi;
    }

    public int getPercent() {
        return percent;
    }


    int posi;
     int percent;
}
