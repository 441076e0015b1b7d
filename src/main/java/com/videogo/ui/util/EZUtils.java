/*
 * Static helpers without state: one sizes a video view from LocalInfo's screen size, and one picks
 * a camera out of a device record with bounds checks.
 */
package com.videogo.ui.util;

import android.widget.RelativeLayout;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;

import java.util.List;

/**
 * Helpers of the camera screens: the size of a video view and a camera of a device.
 */
public class EZUtils {

    /**
     * Layout size of a video view as wide as the screen's short side, with the height for the
     * picture's ratio: {@code ratioType} 1 is 16:9, any other value 4:3.
     */
    public static RelativeLayout.LayoutParams getRatioLayout(LocalInfo localInfo, int ratioType) {
        // There is no fallback for an unmeasured screen, so a screen size of zero gives a
        // zero-sized layout.
        int width = Math.min(localInfo.getScreenWidth(), localInfo.getScreenHeight());
        // On a 720x1280 screen the width is 720, which gives a height of 405 for 16:9 (720*9/16)
        // and 540 for 4:3. Integer division rounds down.
        int height = ratioType == 1 ? width * 9 / 16 : width * 3 / 4;
        return new RelativeLayout.LayoutParams(width, height);
    }

    /** The device's camera at {@code cameraIndex} in its camera list, or null if there is none. */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int cameraIndex) {
        if (deviceInfo == null) {
            return null;
        }
        List<EZCameraInfo> cameras = deviceInfo.getCameraInfoList();
        // A null list and any index outside 0..size-1 both return null instead of throwing.
        if (cameras == null || cameraIndex < 0 || cameraIndex >= cameras.size()) {
            return null;
        }
        return cameras.get(cameraIndex);
    }
}
