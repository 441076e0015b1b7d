/*
 * A single static stopwatch shared by all callers. s() resets the mark, and e() logs the elapsed
 * time under tag "T" without resetting it, so several e() calls all measure from the same mark.
 */
package com.ex.ltech.led;

import android.os.SystemClock;
import android.util.Log;

/**
 * Timing trace for slow start-up steps: {@link #s()} marks a start, {@link #e(String)} logs the
 * milliseconds since that mark.
 */
public class T {
    private static final String TAG = "T";
    /**
     * The mark starts when the class loads, so an e() with no earlier s() measures from T's first
     * use.
     */
    private static long startTime = SystemClock.elapsedRealtime();

    public static void s() {
        startTime = SystemClock.elapsedRealtime();
    }

    public static void e(String msg) {
        Log.d(TAG, msg + " " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
