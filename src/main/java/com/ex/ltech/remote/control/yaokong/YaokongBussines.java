/*
 * Extends BaseBusiness with an ETGroup field, built from a Context; no code here reads or sets it.
 */
package com.ex.ltech.remote.control.yaokong;

import android.content.Context;

import com.ex.ltech.led.BaseBusiness;

import et.song.etclass.ETGroup;

public class YaokongBussines extends BaseBusiness {

    public YaokongBussines(Context c) {
        super(c);
    }

    ETGroup group;
}
