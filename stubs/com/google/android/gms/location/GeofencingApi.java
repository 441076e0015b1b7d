// Stand-in for Google Play services' GeofencingApi (Play services are not served here). It keeps
// the geofences added; this host feeds it no positions, so transitions reach the app's service
// only when a run or test sends it an intent filled through GeofencingEvent.putIn.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.pm.PackageManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds and removes geofences. Adding needs a connected client built with LocationServices.API
 * and the fine-location permission (a SecurityException otherwise); a geofence replaces an
 * earlier one with the same request id.
 */
public final class GeofencingApi {

    private final Map<String, Geofence> geofences = new LinkedHashMap<String, Geofence>();
    private final Map<String, PendingIntent> intents = new LinkedHashMap<String, PendingIntent>();

    GeofencingApi() {
    }

    public synchronized PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request,
                                                           PendingIntent pendingIntent) {
        checkClient(client);
        if (client.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Geofencing needs " + Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!client.isConnected()) {
            return new PendingResult<Status>(new Status(Status.API_NOT_CONNECTED));
        }
        // Every geofence is kept and the status is always success here, unlike Play services,
        // which allows at most 100 active geofences per app and answers
        // GEOFENCE_TOO_MANY_GEOFENCES beyond that, or GEOFENCE_NOT_AVAILABLE while location is
        // off.
        for (Geofence g : request.getGeofences()) {
            geofences.put(g.getRequestId(), g);
            intents.put(g.getRequestId(), pendingIntent);
        }
        return new PendingResult<Status>(new Status(Status.SUCCESS));
    }

    /** Removes every geofence that was added with this pending intent. */
    public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent pendingIntent) {
        checkClient(client);
        if (!client.isConnected()) {
            return new PendingResult<Status>(new Status(Status.API_NOT_CONNECTED));
        }
        for (String id : new ArrayList<String>(intents.keySet())) {
            if (intents.get(id).equals(pendingIntent)) {
                intents.remove(id);
                geofences.remove(id);
            }
        }
        return new PendingResult<Status>(new Status(Status.SUCCESS));
    }

    synchronized Geofence find(String requestId) {
        return geofences.get(requestId);
    }

    private static void checkClient(GoogleApiClient client) {
        if (!client.hasApi(LocationServices.API)) {
            throw new IllegalArgumentException("GoogleApiClient is not configured to use "
                    + LocationServices.API.getName());
        }
    }
}
