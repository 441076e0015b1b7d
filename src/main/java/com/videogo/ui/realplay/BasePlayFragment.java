/*
 * Subclasses create the surface, its holder and the touch listener, and keep mOrientation up to
 * date. initWindow derives the surface's layout size from that orientation and the screen size.
 * The screen size comes from LocalInfo, with the display metrics as a fallback.
 */
package com.videogo.ui.realplay;

import android.content.res.Configuration;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ex.ltech.hongwai.camera.MediaPlayFragment;
import com.videogo.util.LocalInfo;
import com.videogo.widget.CustomTouchListener;

/**
 * Common part of the camera video fragments: the surface the player draws on, its holder and
 * touch listener (zoom and drag), the orientation, and the surface's size.
 */
public class BasePlayFragment extends MediaPlayFragment {

    protected SurfaceView mRealPlaySv;
    protected SurfaceHolder mRealPlaySh;
    protected CustomTouchListener mRealPlayTouchListener;
    /**
     * Starts as portrait, so the surface fills the screen only after a subclass sets this to
     * landscape.
     */
    protected int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Sizes the surface: in landscape it fills the screen; in portrait it is as wide as the screen
     * and as tall as the picture's ratio asks (ratio 1 is the cameras' 16:9, any other 4:3).
     */
    protected void initWindow(int ratio) {
        if (mRealPlaySv == null) {
            return;
        }
        LocalInfo localInfo = LocalInfo.getInstance();
        int width = localInfo.getScreenWidth();
        int height = localInfo.getScreenHeight();
        // LocalInfo may not have measured the screen yet, so a zero or negative size falls back to
        // the resources' display metrics.
        if (width <= 0 || height <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
            height = getResources().getDisplayMetrics().heightPixels;
        }
        ViewGroup.LayoutParams lp = mRealPlaySv.getLayoutParams();
        if (lp == null) {
            return;
        }
        int newWidth;
        int newHeight;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            newWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            newHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // The short side keeps the result the same whichever way width and height are
            // reported. On a 1080x1920 screen, ratio 1 gives 1080x607 (1080*9/16, rounded down by
            // integer division), and any other ratio gives 1080x810.
            int shortSide = Math.min(width, height);
            newWidth = shortSide;
            newHeight = ratio == 1 ? shortSide * 9 / 16 : shortSide * 3 / 4;
        }
        // Called from surfaceChanged: a new size only when it differs, or the layout loops.
        if (lp.width != newWidth || lp.height != newHeight) {
            lp.width = newWidth;
            lp.height = newHeight;
            mRealPlaySv.setLayoutParams(lp);
        }
    }
}
