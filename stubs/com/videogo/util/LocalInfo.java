// Stand-in for the Ezviz open SDK's LocalInfo (the SDK is not served here): the player screens'
// shared settings.
package com.videogo.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Whether sound is on, and the screen size the video views are laid out for (the display's size
 * until a screen sets it).
 */
public class LocalInfo {

    private static LocalInfo instance;

    private boolean soundOpen;
    private int screenWidth;
    private int screenHeight;

    private LocalInfo() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static synchronized LocalInfo getInstance() {
        if (instance == null) {
            instance = new LocalInfo();
        }
        return instance;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public void setSoundOpen(boolean soundOpen) {
        this.soundOpen = soundOpen;
    }

    public void setScreenWidthHeight(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
