/*
 * The constructor calls getLocation, which checks the providers and the permission, registers this
 * object for updates from each enabled provider and seeds mLocation from the last known fix.
 * onLocationChanged replaces that fix, and the getters read it. stopUsingGPS must be called when
 * the screen closes, or the LocationManager keeps this listener, and with it mContext.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.ex.ltech.led.R;

/**
 * The phone's own position for the Google map screen, from the GPS or network provider: it
 * starts listening when made, keeps the latest fix, and stops on stopUsingGPS.
 */
public class GoogleLocationTracker implements LocationListener {

    /** Updates at most every minute or every 10 m. */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    private final Context mContext;
    private LocationManager mLocationManager;
    /**
     * True when either provider is switched on, even if the location permission was not granted.
     */
    private boolean mCanGetLocation;
    private Location mLocation;

    public GoogleLocationTracker(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    /**
     * When both providers are on, the network fix is read first and a non-null GPS fix replaces
     * it, so the first fix comes from GPS whenever one is available.
     */
    private void getLocation() {
        if (mLocationManager == null) {
            return;
        }
        boolean gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        mCanGetLocation = gps || network;
        // Without fine-location permission no updates are requested, because
        // requestLocationUpdates would throw SecurityException. canGetLocation may still return
        // true, but both coordinates stay 0.
        if (!mCanGetLocation || ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (network) {
            // The listener's callbacks are delivered on the Looper of the calling thread, so the
            // constructor has to run on a thread that has a Looper, such as the main thread.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
            mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (gps) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
            Location last = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A null GPS last fix keeps the network fix read above.
            if (last != null) {
                mLocation = last;
            }
        }
    }

    /** Whether a location provider is switched on. */
    public boolean canGetLocation() {
        return mCanGetLocation;
    }

    /** Offers to open the system's location settings. */
    public void showSettingsAlert() {
        // AlertDialog needs mContext to be an Activity in order to show.
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.location)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The latest latitude; 0 before any fix. */
    public double getLatitude() {
        return mLocation != null ? mLocation.getLatitude() : 0d;
    }

    /** The latest longitude; 0 before any fix. */
    public double getLongitude() {
        return mLocation != null ? mLocation.getLongitude() : 0d;
    }

    public void stopUsingGPS() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update from either provider replaces the stored fix without comparing accuracy, so
        // a network fix can overwrite a GPS one.
        mLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
