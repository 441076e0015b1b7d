package com.ex.ltech.hongwai;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Touch feedback of the remote keys.
 */
public class AnimationUtils {
    private static final long DURATION_MS = 150;

    /** Shrinks the view a little and lets it grow back, about 150 ms in all. */
    public static void zoomInZoomOutAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.85f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.85f, 1f));
        set.setDuration(DURATION_MS);
        set.start();
    }
}
