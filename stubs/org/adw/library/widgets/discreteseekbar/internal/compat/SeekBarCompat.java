/*
 * Replacement for org.adw.library.widgets.discreteseekbar.internal.compat.SeekBarCompat. The
 * discrete-seekbar library is not served here in the form the code uses, so this class is
 * written from its one caller (ColorSeekBar): only the member it calls.
 */
package org.adw.library.widgets.discreteseekbar.internal.compat;

import android.view.ViewGroup;
import android.view.ViewParent;

/** Helpers for seek bars. */
public class SeekBarCompat {

    private SeekBarCompat() {
    }

    /**
     * Whether any ancestor from {@code viewParent} up is a scrolling container (one that delays
     * its children's pressed state), in which case a touch should not grab the thumb at once.
     */
    public static boolean isInScrollingContainer(ViewParent viewParent) {
        ViewParent parent = viewParent;
        while (parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
