// Stand-in for Google Play services' GeofencingEvent (Play services are not served here): reads a
// geofence transition from the intent Play services send to the app. On this host a run or test
// fills that intent through putIn (or the EXTRA_* keys).
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * One transition: its type (Geofence.GEOFENCE_TRANSITION_*), the geofences it concerns, or an
 * error code.
 */
public class GeofencingEvent {

    public static final String EXTRA_ERROR_CODE = "gms_error_code";
    public static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    /** The request ids of the triggering geofences, as a String ArrayList. */
    public static final String EXTRA_GEOFENCE_IDS = "com.google.android.location.intent.extra.geofence_list";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggering;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggering) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggering = triggering;
    }

    /** The event in the intent; null for no intent. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        int error = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
        int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        List<Geofence> fences = new ArrayList<Geofence>();
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_GEOFENCE_IDS);
        if (ids != null) {
            for (final String id : ids) {
                Geofence kept = LocationServices.GeofencingApi.find(id);
                fences.add(kept != null ? kept : new Geofence() {
                    @Override
                    public String getRequestId() {
                        return id;
                    }
                });
            }
        }
        return new GeofencingEvent(error, transition, fences);
    }

    /** For runs and tests: fills an intent with a transition of the geofences with these request ids. */
    public static Intent putIn(Intent intent, int transition, String... requestIds) {
        ArrayList<String> ids = new ArrayList<String>();
        for (String id : requestIds) {
            ids.add(id);
        }
        return intent.putExtra(EXTRA_TRANSITION, transition).putStringArrayListExtra(EXTRA_GEOFENCE_IDS, ids);
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggering;
    }
}
