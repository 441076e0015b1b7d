// Stand-in for Google Play services' Geofence (Play services are not served here).
package com.google.android.gms.location;

/**
 * A round region to watch, known by its request id.
 */
public interface Geofence {

    long NEVER_EXPIRE = -1L;
    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    int GEOFENCE_TRANSITION_DWELL = 4;

    String getRequestId();

    /** Builds a geofence; request id, region, transition types and expiration are required. */
    final class Builder {

        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private boolean regionSet;
        private int transitionTypes;
        private long expirationDuration;
        private boolean expirationSet;
        private int notificationResponsiveness;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.regionSet = true;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            this.expirationSet = true;
            return this;
        }

        public Builder setNotificationResponsiveness(int millis) {
            this.notificationResponsiveness = millis;
            return this;
        }

        public Geofence build() {
            if (requestId == null) {
                throw new IllegalArgumentException("Request ID not set.");
            }
            if (!regionSet || radius <= 0) {
                throw new IllegalArgumentException("Geofence region not set.");
            }
            // A DWELL transition needs no loitering delay here, unlike Play services, whose build
            // throws IllegalArgumentException when the transition types include DWELL and no
            // non-negative loitering delay was set.
            if (transitionTypes == 0) {
                throw new IllegalArgumentException("Transitions types not set.");
            }
            if (!expirationSet) {
                throw new IllegalArgumentException("Expiration not set.");
            }
            return new CircularGeofence(requestId, latitude, longitude, radius, transitionTypes,
                    expirationDuration, notificationResponsiveness);
        }
    }
}
