// Part of the stand-in for Google Play services' location API (Play services are not served
// here): the geofence Geofence.Builder builds.
package com.google.android.gms.location;

/**
 * A round geofence with its settings.
 */
final class CircularGeofence implements Geofence {

    final String requestId;
    final double latitude;
    final double longitude;
    final float radius;
    final int transitionTypes;
    final long expirationDuration;
    final int notificationResponsiveness;

    CircularGeofence(String requestId, double latitude, double longitude, float radius,
                     int transitionTypes, long expirationDuration, int notificationResponsiveness) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.transitionTypes = transitionTypes;
        this.expirationDuration = expirationDuration;
        this.notificationResponsiveness = notificationResponsiveness;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "Geofence{" + requestId + " " + latitude + "," + longitude + " r=" + radius
                + " transitions=" + transitionTypes + "}";
    }
}
