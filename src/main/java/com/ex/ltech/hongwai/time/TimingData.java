/*
 * A lazily made singleton that reads and writes the gateway's timing list in MyDbV2 under
 * MyApp.deviceMacAddress, wrapped in TimingVos. The edited timing is stored under the same address
 * as a separate TimingVo bean. delTimingInnerDevice reads the list, filters it and writes it back
 * through the same pair of methods.
 */
package com.ex.ltech.hongwai.time;

import android.content.Context;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.hongwai.vo.TimingVo;
import com.ex.ltech.led.MyApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The current gateway's timings kept on the phone (as the gateway last reported them, with the
 * user's own details), and the timing being edited while its repeat days are picked on another
 * screen.
 */
public class TimingData {

    private static TimingData sInstance;

    /** The stored form of the list, one per gateway. */
    static class TimingVos {
        /**
         * Starts empty, so a new wrapper can be filled at once.
         */
        ArrayList<TimingVo> timingVos = new ArrayList<>();
    }

    private TimingData() {
    }

    /**
     * synchronized so that two threads cannot each create an instance. The context is not kept.
     */
    public static synchronized TimingData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TimingData();
        }
        return sInstance;
    }

    /** The stored timings of the current gateway; empty when there are none. */
    public List<TimingVo> getTimingVos4Sd() {
        TimingVos vos = MyDbV2.getInstance().getBean(MyApp.deviceMacAddress, TimingVos.class);
        if (vos == null || vos.timingVos == null) {
            return new ArrayList<>();
        }
        // Changes to the returned list are not stored until saveTimingVos2Sd runs.
        return vos.timingVos;
    }

    public void saveTimingVos2Sd(List<TimingVo> timingVos) {
        // The entries are copied into a new wrapper, and null is stored as an empty list.
        TimingVos vos = new TimingVos();
        if (timingVos != null) {
            vos.timingVos.addAll(timingVos);
        }
        MyDbV2.getInstance().putBean(MyApp.deviceMacAddress, vos);
    }

    /** Drops the timings that drive the device with that id (a scene timing is kept). */
    public void delTimingInnerDevice(long deviceId) {
        List<TimingVo> timingVos = getTimingVos4Sd();
        boolean changed = false;
        Iterator<TimingVo> it = timingVos.iterator();
        while (it.hasNext()) {
            TimingVo vo = it.next();
            // Only timings with a sceneNum of -1 and a bound step are dropped. Example: a timing
            // for device 7 with sceneNum -1 is removed, while one with sceneNum 2 is kept.
            if (vo.getSceneNum() == -1 && vo.getRcVo() != null && vo.getRcVo().getBindedDid() == deviceId) {
                it.remove();
                changed = true;
            }
        }
        // The list is written back only when something was removed.
        if (changed) {
            saveTimingVos2Sd(timingVos);
        }
    }

    /** Keeps the timing being edited, for the screen that opened the repeat-day picker. */
    public void saveCacheVos(TimingVo timingVo) {
        MyDbV2.getInstance().putBean(MyApp.deviceMacAddress, timingVo);
    }

    /** The timing kept by saveCacheVos; null before any. */
    public TimingVo getCacheTimingVo4Sd() {
        return MyDbV2.getInstance().getBean(MyApp.deviceMacAddress, TimingVo.class);
    }
}
