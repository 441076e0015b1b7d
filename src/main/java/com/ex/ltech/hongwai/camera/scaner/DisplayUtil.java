/*
 * Holds static screen measures that the scan screen fills in, plus a px-to-dp conversion that
 * reads the density from the given context.
 */
package com.ex.ltech.hongwai.camera.scaner;

import android.content.Context;

/**
 * The screen's measures for the scanner, filled by the scan screen before the scanner is shown.
 */
public class DisplayUtil {

    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    private DisplayUtil() {
    }

    /** Pixels to density-independent pixels, rounded. */
    public static int px2dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest whole number: 75 px
        // at density 2 gives 37.5 + 0.5, which becomes 38.
        return (int) (px / scale + 0.5f);
    }
}
