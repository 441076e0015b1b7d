// Stand-in for the AMap location SDK's GeoFenceClient (the SDK is not served here). This host feeds
// it no positions to test fences against, so it keeps none, and a fence broadcast (the action
// given to createPendingIntent, with GeoFence's bundle keys) comes only from a run or test.
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and removes round fences. Creation is reported to the GeoFenceListener on the main
 * thread.
 */
public class GeoFenceClient {

    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;

    private static final int ADDGEOFENCE_SUCCESS = 0;
    private static final int ERROR_CODE_INVALID_PARAMETER = 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GeoFenceListener listener;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Which transitions are broadcast (GEOFENCE_IN, GEOFENCE_OUT, or-ed). This host tests no
     * fence, so the choice is not kept.
     */
    public void setActivateAction(int action) {
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** The broadcast the fence transitions are sent with. */
    public PendingIntent createPendingIntent(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /** Adds a round fence; radius must be positive. */
    public void addGeoFence(DPoint center, float radius, final String customId) {
        final int code;
        final List<GeoFence> created = new ArrayList<GeoFence>();
        if (center == null || radius <= 0) {
            code = ERROR_CODE_INVALID_PARAMETER;
        } else {
            // Only an empty fence object is made: unlike the SDK, nothing watches this fence
            // afterwards, so no enter or exit broadcast is ever sent from here.
            created.add(new GeoFence());
            code = ADDGEOFENCE_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeoFenceCreateFinished(created, code, customId);
                }
            }
        });
    }

    /** Removes every fence; none is kept here. */
    public void removeGeoFence() {
    }
}
