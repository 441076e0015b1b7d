/*
 * Adds only a constructor, so rows, ticks and behaviour all come from the bwct adapter.
 */
package com.ex.ltech.hongwai.time;

import android.app.Activity;

import com.ex.ltech.led.vo.RepeatDayVo;

import java.util.List;

/**
 * The repeat-day list of the gateway's timings and geofence rules. It is the app's one repeat-day
 * adapter (bwct.timing.RepeatDayAdapter: a row per day, ticked when chosen), under the name the
 * gateway screens use.
 */
public class RepeatDayAdapter extends com.ex.ltech.bwct.timing.RepeatDayAdapter {

    public RepeatDayAdapter(Activity activity, List<RepeatDayVo> itemVos) {
        // Passes the day rows through, so the caller keeps the list that the adapter shows.
        super(activity, itemVos);
    }
}
