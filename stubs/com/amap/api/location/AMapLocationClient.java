// Stand-in for the AMap location SDK's AMapLocationClient (the SDK is not served here). It
// locates with the system's own location service: the last fix the system has.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Locates the phone. startLocation reports, on the main thread, the newest fix the system's
 * location providers hold (device sensors only use GPS), or a failure; without onceLocation it
 * reports again every 2 s until stopLocation.
 */
public class AMapLocationClient {

    /**
     * The interval is fixed at 2 s here, while the SDK's option lets setInterval choose it, with
     * 2000 ms as its default.
     */
    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation result = currentLocation();
            if (listener != null) {
                listener.onLocationChanged(result);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Battery_Saving falls into the GPS-and-network branch here, while the SDK's
        // Battery_Saving mode locates without GPS.
        String[] providers = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                ? new String[]{LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        Location best = null;
        try {
            for (String p : providers) {
                Location l = lm == null ? null : lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_NO_PERMISSION);
            return failed;
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_NO_FIX);
            return failed;
        }
        // The system's fix is passed on unchanged, in the system's WGS-84 coordinates, while the
        // SDK reports GCJ-02 coordinates for positions in mainland China.
        return new AMapLocation(best);
    }
}
