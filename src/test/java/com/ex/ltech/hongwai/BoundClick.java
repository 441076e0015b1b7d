/*
 * A static click helper that forces ButterKnife's debouncing flag back to ready, clicks, and then
 * runs the main looper.
 */
package com.ex.ltech.hongwai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Clicks a view whose listener ButterKnife bound. Its debouncing listener drops every click after
 * one until a runnable it posts has run; Robolectric drops that runnable when a test ends, so a
 * click late in one test would silence the bound views of every later test. The click here
 * starts from the listener's ready state and lets the runnable run.
 */
public final class BoundClick {
    private BoundClick() {
    }

    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so it is set with a null target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Running the main looper here lets the listener's posted runnable run inside the same
        // test.
        ShadowLooper.idleMainLooper();
    }
}
