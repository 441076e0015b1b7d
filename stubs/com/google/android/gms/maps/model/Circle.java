// Stand-in for Google Maps' Circle (Play services are not served here).
package com.google.android.gms.maps.model;

/**
 * A circle on the map. The app keeps nothing of it; the map draws the circle from its options.
 */
public final class Circle {
}
