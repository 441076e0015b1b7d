/*
 * Static helpers for drawing under the status bar. fullScreen changes an activity's window, and
 * getStatusBarHeight gives the padding the caller then adds at the top so content is not hidden
 * behind the bar.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw under a transparent status bar, and tells how tall that bar is so the
 * screen can pad its content below it.
 */
public class ScreenUtil {

    /**
     * Not instantiable; all members are static.
     */
    private ScreenUtil() {
    }

    /**
     * Lays the window out behind the status bar and makes the bar transparent. The caller adds
     * getStatusBarHeight to its top padding.
     */
    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because the status bar colour set below applies only
            // when the window draws the system bar backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before Lollipop only the translucent flag exists, so the system tints the bar
            // instead of making it fully transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Height of the status bar in pixels, from the framework dimension; 0 if the platform does
     * not define it.
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the android package; getIdentifier returns 0 when the name is
        // absent.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
